/*
 * Clears the stored chat with one contact and reports the outcome through the view model's state.
 * A cleaning flag is set first and is reset on both success and failure. The contact's messages
 * are deleted, and if a conversation row exists it is rewritten with an empty preview and zero
 * unread count. Success sets a notice naming the contact, and failure sets an error.
 */
package app.profile

import kotlinx.coroutines.flow.update

class ClearConversationAction(private val viewModel: ContactViewModel, private val conversation: UserDetailUiState) {
    suspend fun invoke() {
        viewModel.mutableState.update {
            it.copy(cleaning = true)
        }

        val name = ContactViewModel.displayName(conversation)

        val result = runCatching {
            // The same id keys both the message and conversation tables; for example, userId 42
            // gives "p_42".
            val chatId = "p_" + conversation.userId
            viewModel.database.messageDao().clearConversation(chatId)

            // With no conversation row, only the messages are deleted.
            val entity = viewModel.database.conversationDao().getById(chatId)
            if (entity != null) {
                // Reset the conversation preview after its messages are cleared
                viewModel.database.conversationDao().insert(
                    entity.copy(
                        lastMessage = "",
                        unreadCount = 0,
                        lastMessageTime = System.currentTimeMillis(),
                        atMe = false,
                        atAll = false,
                        updatedAt = System.currentTimeMillis()
                    )
                )
            }
        }

        result.fold(
            onSuccess = {
                val message2 = "您清空了'$name'的聊天记录"
                viewModel.mutableState.update {
                    it.copy(cleaning = false, error = null, actionNotice = message2)
                }
            },
            onFailure = { e ->
                viewModel.mutableState.update {
                    val msg = ContactViewModel.errorMessage(e)
                    // A blank error text falls back to a fixed failure message.
                    val finalMsg = if (msg.isBlank()) "清空失败" else msg
                    it.copy(cleaning = false, error = finalMsg)
                }
            }
        )
    }
}
