/*
 * Loads one page of the user's own square posts into the view model's state flow. A refresh
 * replaces the list, while paging appends to it. The id of the last post in each page becomes the
 * cursor for the next request.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquarePostDto
import kotlinx.coroutines.flow.update

internal suspend fun ProfileMySquarePostsViewModel.load(isRefresh: Boolean) {
    val state = _state.value
    // 正在加载时不重复加载
    if (state.loading) return

    // StateFlow update 是线程安全的
    _state.update { it.copy(loading = true, error = null) }

    // A refresh restarts paging with -1 as the cursor.
    val lastId = if (isRefresh) -1L else state.lastId
    val tab = state.tab

    runCatching {
        apiCaller.requireData<List<SquarePostDto>> {
            // A negative tab is sent as null.
            squarePostApi.myPage(lastId, tab.takeIf { it >= 0 })
        }
    }.onSuccess { list ->
        val mapped = list.map { toMySquarePost(it, networkConfig) }
        _state.update { current ->
            current.copy(
                loading = false,
                posts = if (isRefresh) mapped else current.posts + mapped,
                hasMore = list.size >= 10,
                lastId = list.lastOrNull()?.id ?: current.lastId,
            )
        }
    }.onFailure { e ->
        _state.update { it.copy(loading = false, error = e.message ?: "加载失败") }
    }
}
