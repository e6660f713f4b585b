package app.profile

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DelayedSearchAction(
    private val viewModel: ChatListViewModel,
    private val keyword: String,
    private val requestId: Long
) {
    suspend operator fun invoke() {
        // Debounce: keystrokes within 400 ms cancel this before any loading state or request.
        delay(400)
        viewModel._uiState.update { state ->
            state.copy(
                isLoading = true,
                loadError = null
            )
        }
        val result = runCatching {
            viewModel.apiCaller.requireData(MySearchCall(viewModel, keyword))
        }
        // Results of an outdated search are dropped
        if (result.isSuccess && requestId == viewModel.groupId) {
            val posts = result.getOrThrow()
            viewModel._uiState.update { state ->
                state.copy(
                    isLoading = false,
                    searchResults = posts.toMutableList(),
                    loadError = null
                )
            }
        }
        // A failure from an outdated search is dropped too, so it cannot overwrite a newer result.
        if (result.isFailure && requestId == viewModel.groupId) {
            viewModel._uiState.update { state ->
                state.copy(
                    isLoading = false,
                    loadError = "搜索失败，请稍后重试"
                )
            }
        }
    }
}
