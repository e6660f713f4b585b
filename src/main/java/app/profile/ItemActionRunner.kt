/*
 * Animates a pager to the stored page index when run inside a coroutine.
 */
package app.profile

import androidx.compose.foundation.pager.PagerState

private class ItemActionRunner(
    private val viewModel: PagerState,
    private val index: Int,
) {
    @JvmName("run")
    suspend fun run() {
        viewModel.animateScrollToPage(index)
    }
}
