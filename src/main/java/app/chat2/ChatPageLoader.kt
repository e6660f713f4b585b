package app.chat2

import app.chat.ChatMessageUi
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Подгрузка порции сообщений на основе `request` и текущего курсора.
 */
class ChatPageLoader(
    private val viewModel: ChatViewModel,
    private val state: ChatDetailUiState,
    private val oldest: ChatMessageUi
) : suspend () -> Unit {
    override suspend fun invoke() {
        runCatching {
            // The oldest loaded message's sendTime and localId act as the cursor, so each call asks
            // for messages before it.
            viewModel.repository.loadOlderPage(
                conversationId = state.conversationId,
                sendTime = oldest.sendTime,
                beforeMsgId = oldest.localId,
                limit = viewModel.pageSize
            )
        }.onSuccess { page ->
            viewModel.uiState.update {
                // Older messages are appended after the current ones. The end is reached when
                // fewer than pageSize arrive.
                it.copy(
                    messages = (it.messages + page),
                    endReached = page.size < viewModel.pageSize,
                    loadingMore = false
                )
            }
        }.onFailure { err ->
            Timber.w(err, "load chat page failed")
            // isLoadingMore is cleared on failure too, so a later page request is not blocked.
            viewModel.uiState.update { it.copy(loadingMore = false) }
        }
    }
}
