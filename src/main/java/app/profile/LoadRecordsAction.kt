package app.profile

import kotlinx.coroutines.flow.update

private suspend fun loadRecordsAction(viewModel: ComplaintRepository) {
    // Clears both errors and assumes more pages until the first page returns.
    viewModel.mutableState.update {
        it.copy(
            loading = true,
            error = null,
            hasMoreProcessing = true,
            loadMoreError = null,
        )
    }
    runCatching {
        viewModel.apiCaller.requireData<List<Complaint>> { callback ->
            viewModel.getMyComplaints(status = "", limit = 10, offset = 0, callback)
        }
    }.onSuccess { records ->
            viewModel.mutableState.update {
                // A page of 10 or more sets hasMoreProcessing; 7 records clears it.
                it.copy(
                    loading = false,
                    processing = records,
                    hasMoreProcessing = records.size >= 10,
                    error = null,
                )
            }
        }
        .onFailure { throwable ->
            viewModel.mutableState.update {
                // On failure, processing keeps its earlier list.
                it.copy(
                    loading = false,
                    error = throwable.message ?: "加载举报记录失败",
                )
            }
        }
}
