/*
 * Loads complaint records into the view model's state, marking loading and clearing errors first,
 * then storing the fetched list or the failure message.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal suspend fun loadRecordsAction(viewModel: ComplaintViewModel2) {
    viewModel._state.update {
        it.copy(
            loading = true,
            error = null,
            hasMoreProcessing = true,
            loadMoreError = null,
        )
    }
    runCatching {
        viewModel.apiCaller.requireData { viewModel.loadComplaints() }
    }.onSuccess { records ->
            viewModel._state.update {
                // Ten or more records means more may follow; nine sets hasMoreProcessing false.
                it.copy(
                    loading = false,
                    processing = records,
                    hasMoreProcessing = records.size >= 10,
                    error = null,
                )
            }
        }
        .onFailure { throwable ->
            viewModel._state.update {
                // Earlier processing records stay in place on failure.
                it.copy(
                    loading = false,
                    error = throwable.message ?: "加载举报记录失败",
                )
            }
        }
}
