/*
 * After a short pause, sets the loading flag, calls the friend search API, then stores either the
 * hit ids as a set or an error message in the view model's state.
 */
package app.profile

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DelayedSearchAction(
    private val viewModel: GroupViewModel3,
    private val keyword: String,
    private val requestId: Long
) {
    suspend operator fun invoke() {
        // Cancelling this coroutine during the 400 ms pause skips the request and leaves state
        // untouched.
        delay(400)
        viewModel.mutableState.update { state ->
            state.copy(
                searchLoading = true,
                searchError = null
            )
        }
        // Errors become a failure result rather than propagating, and each outcome is written only
        // while requestId still equals viewModel.requestId.
        val result = runCatching {
            viewModel.apiCaller.requireData { viewModel.friendApi.search(keyword) }
        }
        // Results of an outdated search are dropped
        if (result.isSuccess && requestId == viewModel.requestId) {
            val ids = result.getOrThrow()
            viewModel.mutableState.update { state ->
                state.copy(
                    searchLoading = false,
                    searchHitIds = ids.toSet(),
                    searchError = null
                )
            }
        }
        if (result.isFailure && requestId == viewModel.requestId) {
            viewModel.mutableState.update { state ->
                state.copy(
                    searchLoading = false,
                    searchError = "搜索失败，请稍后重试"
                )
            }
        }
    }
}
