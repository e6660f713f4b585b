package app.chat2

import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Первая загрузка страницы сообщений.
 * Сбрасывает флаги загрузки и заполняет список сообщений.
 */
class FirstPageLoader(
    private val repository: ChatViewModel,
    private val request: ChatDetailUiState
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Ensure conversation stub exists
        runCatching {
            // A failure here is only logged, so the page load still runs.
            repository.repository.ensureConversationStub(request.conversationId, request.title)
        }.onFailure { Timber.w(it, "ensureConversationStub failed") }
        val result = runCatching {
            repository.repository.loadMembersPage(conversationId = request.conversationId, limit = repository.pageSize)
        }
        result
            .onSuccess { firstPage ->
                repository.pendingSends.keys.retainAll(firstPage.asSequence().map({ it.localId }).toSet())

repository.pendingUploads.keys.retainAll(firstPage.asSequence().map({ it.localId }).toSet())

repository.uiState.update { st ->
    st.copy(
        messages = firstPage,
        loading = false,
        endReached = firstPage.size < repository.pageSize,
        loadingMore = false,
        retryDisabledUntilMillis = repository.pendingUploads.toMap()
    )
}
            }
            .onFailure { err ->
                Timber.w(err, "load first chat page failed")
                
                // Both flags are cleared on failure too, so the loading indicators stop.
                repository.uiState.update { it.copy(loading = false, loadingMore = false) }
            }
            
    }
}
