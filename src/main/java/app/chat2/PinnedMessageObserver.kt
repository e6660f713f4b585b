package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Shows a group's pinned (top) message while its conversation is open, following the group row;
 * other conversations have none.
 */
internal class PinnedMessageObserver(
    private val viewModel: ChatViewModel,
    private val conversationId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val groupId = conversationId.removePrefix("g_").toLongOrNull()
        if (!conversationId.startsWith("g_") || groupId == null) return
        viewModel.repository.topMessage(groupId).collect { pinned ->
            viewModel.uiState.update { it.copy(pinnedMessage = pinned) }
        }
    }
}
