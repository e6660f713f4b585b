/*
 * Loads the handled complaint records into ComplaintViewModel2's state, raising loadingHandled
 * before the fetch and lowering it on either outcome.
 */
package app.profile

import kotlinx.coroutines.flow.update

class HandledRecordsLoader(private val viewModel: ComplaintViewModel2) {
    suspend fun load() {
        // Clearing error here makes an earlier failure message disappear as soon as a reload
        // starts.
        viewModel._state.update { current ->
            current.copy(
                loadingHandled = true,
                error = null,
            )
        }

        // On failure the existing handled list and hasMoreHandled stay; only the loading flag and
        // error change, with a fixed fallback text when the exception has no message.
        runCatching {
            viewModel.apiCaller.requireData(viewModel.FetchComplaintPageTask())
        }.onSuccess { handled ->
            viewModel._state.update { current ->
                current.copy(
                    loadingHandled = false,
                    handled = handled,
                    // A full page of 10 means more records may follow
                    hasMoreHandled = handled.size >= 10,
                    error = null,
                )
            }
        }.onFailure { throwable ->
            viewModel._state.update { current ->
                current.copy(
                    loadingHandled = false,
                    error = throwable.message ?: "加载已处理记录失败",
                )
            }
        }
    }
}
