/*
 * Clears a group's locally stored chat history and reports the outcome through the view model's
 * state. The invoke call deletes the message rows for the conversation and resets the stored
 * conversation's preview, unread count and mention flags if that row exists. On success it sets
 * actionNotice and calls onDone; on failure it sets actionError and does not call onDone.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class ClearChatHistory(
    private val targetId: Long,
    private val viewModel: GroupRulesViewModel,
    private val onDone: () -> Any?) {

    /** Clears the local message rows + conversation metadata. */


    suspend operator fun invoke() {
        // Any exception from the database calls, cancellation included, becomes actionError instead
        // of propagating.
        runCatching {
            // Group conversations are keyed by a "g_" prefix, so targetId 42 gives the id "g_42".
            val conversationId = "g_$targetId"
            viewModel.database.messageDao().clearConversation(conversationId)
            val conversation = viewModel.database.conversationDao().getById(conversationId)
            // When no conversation row exists, only the messages are cleared and no row is
            // created.
            if (conversation != null) {
                viewModel.database.conversationDao().insert(
                    conversation.copy(
                        lastMessage = "",
                        unreadCount = 0,
                        lastMessageTime = System.currentTimeMillis(),
                        atMe = false,
                        atAll = false,
                        updatedAt = System.currentTimeMillis()
                    )
                )
            }
        }.onSuccess {
            val name = viewModel.mutableState.value.name
            // A blank group name falls back to a generic "chat history cleared" notice, so the
            // text never shows empty quotes.
            val msg = if (name.isBlank()) "已清空聊天记录" else "您清空了'$name'的聊天记录"
            viewModel.mutableState.update {
                it.copy(
                    actionNotice = msg
                )
            }
            onDone()
        }.onFailure { t ->
            viewModel.mutableState.update {
                it.copy(
                    actionError = t.message ?: "清空聊天记录失败"
                )
            }
        }
    }
}
