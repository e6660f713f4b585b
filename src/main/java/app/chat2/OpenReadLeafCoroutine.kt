/*
 * Loads a message's group read list and applies it to readLeaf only while that panel still targets
 * the same localId, so a late reply for a message the panel has moved away from is dropped. On
 * success the panel stops loading and takes the result, and a non-null result also resets that
 * bubble's readedCount. On failure the panel stops loading with a null result.
 */
package app.chat2

import app.chat.ChatMessageUi
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * 拉取消息已读名单：target 与 [localId] 匹配时写回 readLeaf，
 * 并把气泡阅读数同步为已读人数。失败时记录日志并写回空结果。
 */
internal suspend fun ChatViewModel.openReadLeafCoroutine(
    state: ChatDetailUiState,
    seq: Long,
    message: ChatMessageUi,
    localId: Long,
) {
    runCatching { repository.loadGroupReadUsers(state.conversationId, seq, message.senderId) }
        .onSuccess { result ->
            uiState.update { cur ->
                cur.readLeaf
                    .takeIf { it?.target?.localId == localId }
                    ?.let { cur.copy(readLeaf = it.copy(loading = false, result = result)) }
                    ?: cur
            }
            // 气泡 receipt 与已读名单人数同步。
            if (result != null) {
                // For example, 3 readedMembers sets readedCount to 3.
                val newReceipt = result.readedMembers.size
                // This runs even when the readLeaf check above left state unchanged.
                uiState.update { cur ->
                    cur.copy(messages = cur.messages.map { msg ->
                        if (msg.localId == localId) msg.copy(readedCount = newReceipt) else msg
                    })
                }
            }
        }
        .onFailure { e ->
            Timber.w(e, "openReadLeaf failed, localId=%s", localId)
            // Clears loading so the panel does not spin forever after an error.
            uiState.update { cur ->
                cur.readLeaf
                    .takeIf { it?.target?.localId == localId }
                    ?.let { cur.copy(readLeaf = it.copy(loading = false, result = null)) }
                    ?: cur
            }
        }
}
