package app.profile

import kotlinx.coroutines.flow.update

class ClearConversationAction(private val viewModel: ContactViewModel, private val conversation: UserDetailUiState) {
    suspend fun invoke() {
        // Set before the database work; both outcomes below reset it.
        viewModel._state.update {
            it.copy(isClearingHistory = true)
        }

        val name = ContactViewModel.displayName(conversation)

        val result = runCatching {
            // The chat id is the target id with a "p_" prefix; target 42 gives "p_42".
            val chatId = "p_" + conversation.targetId
            viewModel.database.messageDao().findByConversation(chatId)

            val entity = viewModel.database.conversationDao().deleteById(chatId)
            // A null result means no row came back, so there is nothing to rewrite.
            if (entity != null) {
                // Reset the conversation preview after its messages are cleared
                viewModel.database.conversationDao().update(
                    entity.copy(
                        lastMessage = "",
                        unreadCount = 0,
                        lastMessageTime = System.currentTimeMillis(),
                        hasMention = false,
                        hasDraft = false,
                        updatedAt = System.currentTimeMillis()
                    )
                )
            }
        }

        result.fold(
            onSuccess = {
                val message2 = "您清空了'$name'的聊天记录"
                viewModel._state.update {
                    it.copy(isClearingHistory = false, error = null, message = message2)
                }
            },
            onFailure = { e ->
                viewModel._state.update {
                    val msg = ContactViewModel.errorMessage(viewModel, e)
                    // errorMessage may return a blank string; then the fixed text is shown.
                    val finalMsg = if (msg.isBlank()) "清空失败" else msg
                    it.copy(isClearingHistory = false, error = finalMsg)
                }
            }
        )
    }
}
