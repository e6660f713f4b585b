/*
 * Loads the next page of complaints for the current tab and appends it to the view model's state.
 * It first sets loadingMore and clears loadMoreError, then fetches through apiCaller.requireData
 * with ComplaintPageLambda. A success appends the rows and updates the has-more flag. A failure
 * records the error message.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class ComplaintNextPageLoader(
    private val viewModel: ComplaintViewModel2,
    private val filter: ProfileReportHistoryUiState,
    private val maxPageId: Long,
) {
    suspend fun load() {
        val state = viewModel._state
        // Retries compareAndSet until it succeeds against an unchanged snapshot, so a concurrent
        // state write is not overwritten.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(loadingMore = true, loadMoreError = null))) break
        }
        runCatching {
            viewModel.apiCaller.requireData {
                ComplaintPageLambda(viewModel, filter, maxPageId)()
            }
        }.onSuccess { list ->
            state.update { current ->
                // 本页满 10 条视为还有下一页
                if (filter.tab == 0) {
                    // Example: a page of 7 rows sets hasMoreProcessing to false.
                    current.copy(
                        processing = current.processing + list,
                        hasMoreProcessing = list.size >= 10,
                        loadingMore = false,
                        loadMoreError = null,
                    )
                } else {
                    // Every tab other than 0 appends to handled.
                    current.copy(
                        handled = current.handled + list,
                        hasMoreHandled = list.size >= 10,
                        loadingMore = false,
                        loadMoreError = null,
                    )
                }
            }
        }.onFailure { error ->
            state.update {
                it.copy(
                    loadingMore = false,
                    loadMoreError = error.message ?: "加载更多失败",
                )
            }
        }
    }
}
