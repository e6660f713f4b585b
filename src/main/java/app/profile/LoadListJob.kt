/*
 * Loads one page of the user's public content, keeping loadingMore set during the request and
 * appending results to the existing list.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class LoadListJob(private val viewModel: SquareNoticeViewModel, private val pageId: Long) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(loadingMore = true) }
        // A short page marks the end: with pageSize 20, receiving 12 items sets reachedEnd.
        runCatching {
            viewModel.apiCaller.requireData {
                myPublicContentList(
                    MyPublicContentListRequest(
                        userId = viewModel.userId,
                        pageId = pageId,
                        pageSize = viewModel.pageSize
                    )
                )
            }
        }.onSuccess { news ->
            viewModel.mutableState.update { old ->
                old.copy(
                    loadingMore = false,
                    reachedEnd = news.size < viewModel.pageSize,
                    news = old.news + news
                )
            }
        }.onFailure {
            // Only the loading flag is cleared, so the same page can be requested again.
            viewModel.mutableState.update { old -> old.copy(loadingMore = false) }
        }
    }
}
