/*
 * Jumps a lazy list straight to its final item, with no animation.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scroll to last item coroutine.
 */
private class ScrollToLastItemJob(
    private val items: List<*>,
    private val listState: LazyListState
) {
    suspend fun run() {
        // An empty list has lastIndex -1, which is not a valid item index, so it is skipped.
        if (items.isNotEmpty()) listState.scrollToItem(items.lastIndex)
    }
}
