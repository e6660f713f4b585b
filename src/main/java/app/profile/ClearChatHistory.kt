package app.profile

import kotlinx.coroutines.flow.update

internal class ClearChatHistory(
    private val targetId: Long,
    private val viewModel: GroupViewModel,
    private val onDone: Action0) {

    /** Clears the local message rows + conversation metadata. */


    suspend operator fun invoke() {
        // Any exception from the database calls, cancellation included, becomes saveError instead
        // of propagating.
        runCatching {
            // A targetId of 42 gives the id "g_42".
            val conversationId = "g_$targetId"
            viewModel.database.messageDao().q(conversationId)
            val conversation = viewModel.database.conversationDao().f(conversationId)
            // With no conversation row, the clear still counts as success.
            if (conversation != null) {
                viewModel.database.conversationDao().g(
                    conversation.copy(
                        lastMessage = "",
                        unreadCount = 0,
                        lastMessageTime = System.currentTimeMillis(),
                        hasMention = false,
                        hasDraft = false,
                        updatedAt = System.currentTimeMillis()
                    )
                )
            }
        }.onSuccess {
            val name = viewModel.mutableState.value.name
            // A blank name falls back to the generic toast.
            val msg = if (name.isBlank()) "已清空聊天记录" else "您清空了'$name'的聊天记录"
            viewModel.mutableState.update {
                it.copy(
                    toastMessage = msg
                )
            }
            // Runs only when both steps succeed.
            onDone()
        }.onFailure { t ->
            viewModel.mutableState.update {
                it.copy(
                    saveError = t.message ?: "清空聊天记录失败"
                )
            }
        }
    }
}
