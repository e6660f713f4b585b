/*
 * Asks the repository to revoke a message. A false reply or any thrown error sets sendFailed with
 * a retry prompt, and the conversation always reloads afterwards.
 */
package app.chat2

import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * 消息撤回：接口返回 false 或抛错时置 sendFailed 并写入失败提示，最后重新加载。
 */
internal suspend fun ChatViewModel.recallMessageCoroutine(conversationId: String, seq: Long) {
    runCatching { repository.revokeConversationMessage(seq, conversationId) }
        .onSuccess { allowed ->
            if (!allowed) {
                uiState.update {
                    it.copy(sendFailed = true, sendFailureMessage = "撤回失败，请稍后重试")
                }
            }
        }
        .onFailure { err ->
            Timber.w(err, "recall message failed")
            uiState.update {
                // A null or blank exception message falls back to the fixed prompt.
                it.copy(
                    sendFailed = true,
                    sendFailureMessage = err.message?.takeIf(String::isNotBlank) ?: "撤回失败，请稍后重试",
                )
            }
        }
    // Runs after success and failure alike, because runCatching has absorbed the error.
    startLoading()
}
