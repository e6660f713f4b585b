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
            repository.repository.refreshConversation(request.conversationId, request.title)
        }.onFailure { Timber.w(it, "ensureConversationStub failed") }
        val result = runCatching {
            repository.repository.loadMembersPage(conversationId = request.conversationId, limit = repository.pageSize)
        }
        result
            .onSuccess { firstPage ->
                repository.pendingSends.keys.retainAll(firstPage.asSequence().map({ it.stableKey() }).filterNot({ it.isEmpty() }).toSet())

repository.pendingUploads.keys.retainAll(firstPage.asSequence().map({ it.stableKey() }).filterNot({ it.isEmpty() }).toSet())

repository._chatDetailState.update { st ->
    st.copy(
        messages = firstPage,
        isInitialLoading = false,
        isEndReached = firstPage.size < repository.pageSize,
        isLoadingMore = false,
        uploadingByMessageKey = repository.pendingUploads.toMap()
    )
}
            }
            .onFailure { err ->
                Timber.w(err, "load first chat page failed")
                
                // Both flags are cleared on failure too, so the loading indicators stop.
                repository._chatDetailState.update { it.copy(isInitialLoading = false, isLoadingMore = false) }
            }
            
    }
}
