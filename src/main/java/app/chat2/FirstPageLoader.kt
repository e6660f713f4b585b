/*
 * Loads the newest page into uiState after ensuring a conversation stub exists, and prunes pending
 * send and upload entries whose messages are not on that page.
 */
package app.chat2

import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Первая загрузка страницы сообщений.
 * Сбрасывает флаги загрузки и заполняет список сообщений.
 */
class FirstPageLoader(
    private val viewModel: ChatViewModel,
    private val request: ChatDetailUiState
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Ensure conversation stub exists
        runCatching {
            // A stub failure is only logged, and the page load below still runs.
            viewModel.repository.ensureConversationStub(request.conversationId, request.title)
        }.onFailure { Timber.w(it, "ensureConversationStub failed") }
        val result = runCatching {
            viewModel.repository.loadLatestPage(conversationId = request.conversationId, limit = viewModel.pageSize)
        }
        result
            .onSuccess { firstPage ->
                viewModel.pendingSends.keys.retainAll(firstPage.asSequence().map({ it.localId }).toSet())

// For example, pending uploads for ids 5 and 9 with a page holding only 9 keep just 9.
viewModel.pendingUploads.keys.retainAll(firstPage.asSequence().map({ it.localId }).toSet())

// endReached becomes true when the page is short, for example 12 messages for a pageSize of 20.
viewModel.uiState.update { st ->
    st.copy(
        messages = firstPage,
        loading = false,
        endReached = firstPage.size < viewModel.pageSize,
        loadingMore = false,
        retryDisabledUntilMillis = viewModel.pendingUploads.toMap()
    )
}
            }
            .onFailure { err ->
                Timber.w(err, "load first chat page failed")
                
                viewModel.uiState.update { it.copy(loading = false, loadingMore = false) }
            }
            
    }
}
