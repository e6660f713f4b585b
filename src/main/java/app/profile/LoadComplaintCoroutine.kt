/*
 * Fetches one complaint's details into the complaint view-model state.
 */
package app.profile

import kotlinx.coroutines.flow.update

/** 加载检举详情，并相应更新加载状态与错误信息。 */
internal suspend fun ComplaintViewModel.loadComplaint(complaintId: Long) {
    // Clears any earlier error at the start so a retry doesn't show a stale message; each outcome
    // resets loading.
    mutableState.update { it.copy(loading = true, error = null) }
    runCatching {
        apiCaller.requireData(FetchComplaintInfo(viewModel = this, complaintId = complaintId))
    }.onSuccess { dto ->
        mutableState.update { state -> state.copy(loading = false, detail = dto, error = null) }
    }.onFailure { throwable ->
        mutableState.update { state -> state.copy(loading = false, error = throwable.message ?: "加载失败") }
    }
}
