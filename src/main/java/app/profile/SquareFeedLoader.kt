/*
 * Fetches one page of square posts and writes the outcome into the view model's state, but only
 * while its version still matches requestVersion.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquarePostDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * 广场信息流协程（后台拉取 + 分页）。
 */
class SquareFeedLoader(
    private val viewModel: SquarePostViewModel,
    private val version: Int,
) {
    suspend fun run() {
        val result = runCatching {
            viewModel.apiCaller.requireData { SquarePostPageLoader(viewModel).load() }
        }
        result.onSuccess { posts ->
            if (version != viewModel.requestVersion) return@onSuccess
            val mapped = posts.map { toSquareFeedPost(it, viewModel.networkConfig) }
            val tail: SquarePostDto? = posts.lastOrNull()
            // Paging continues only for a full page whose last post has a hot score: 20 posts at
            // page size 20 with a null last score ends it.
            val hasMore = posts.size >= viewModel.pageSize && tail?.hotScore != null
            viewModel.mutableState.update {
                it.copy(
                    loading = false,
                    refreshing = false,
                    loadingMore = false,
                    hasMore = hasMore,
                    lastScore = tail?.hotScore,
                    lastId = tail?.id,
                    list = mapped,
                    error = null,
                )
            }
        }
        result.onFailure { error ->
            if (error is CancellationException) throw error
            if (version != viewModel.requestVersion) return@onFailure
            viewModel.mutableState.update {
                it.copy(
                    loading = false,
                    refreshing = false,
                    loadingMore = false,
                    error = error.message ?: "加载失败",
                )
            }
        }
    }
}
