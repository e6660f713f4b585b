/*
 * Loads the next page of square posts and appends it to the feed, ignoring results from superseded
 * loads. requestVersion is captured when the load is created and compared with the view model's
 * current value before each state write, so a newer load makes this one a no-op.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquarePostDto
import kotlinx.coroutines.flow.update

internal class SquarePostsLoadSuspendLambda(
    private val squarePostViewModel: SquarePostViewModel,
    private val page: SquareFeedUiState,
    private val requestVersion: Int,
) {
    suspend fun invokeSuspend() {
        val viewModel = squarePostViewModel
        // Catches any failure from the page request, so success and error are both handled below.
        val result = runCatching<List<SquarePostDto>> {
            viewModel.apiCaller.requireData { SquarePostPageLoader2(viewModel, page).run() }
        }
        result.onSuccess { posts ->
            // Only apply the page if no newer load has started meanwhile.
            if (requestVersion == viewModel.requestVersion) {
                val last = posts.lastOrNull()
                viewModel.mutableState.update { current ->
                    val items = current.list + posts.map { toSquareFeedPost(it, viewModel.networkConfig) }
                    // hasMore stays true only for a full page whose last post has a hotScore. For
                    // example, with pageSize 20, 20 posts ending in hotScore 3.5 keep paging,
                    // while 12 posts stop it. A missing score or id keeps the previous cursor.
                    current.copy(
                        loadingMore = false,
                        hasMore = posts.size >= viewModel.pageSize && last?.hotScore != null,
                        lastScore = last?.hotScore ?: current.lastScore,
                        lastId = last?.id ?: current.lastId,
                        list = items,
                    )
                }
            }
        }
        val error = result.exceptionOrNull()
        // Errors from stale loads are dropped as well, so they never overwrite state that a newer
        // load owns.
        if (error != null && requestVersion == viewModel.requestVersion) {
            viewModel.mutableState.update { current ->
                current.copy(loadingMore = false, error = error.message ?: "加载更多失败")
            }
        }
    }
}
