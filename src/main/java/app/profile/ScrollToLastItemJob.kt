package app.profile

import app.ui.lambdas.PlayerController

/**
 * Scroll to last item coroutine.
 */
private class ScrollToLastItemJob(
    private val items: List<*>,
    private val listState: PlayerController
) {
    suspend fun run() {
        // An empty list has lastIndex -1, so the scroll is skipped.
        if (items.isNotEmpty()) PlayerController.scrollToItem(listState, items.lastIndex)
    }
}
