/*
 * Animates the given pager state to pageId, suspending until the scroll finishes.
 */
package app.profile

class LoadPageCoroutine(
  private val state: androidx.compose.foundation.pager.PagerState,
  private val pageId: Int
) {
  suspend fun run() {
      state.animateScrollToPage(pageId)
  }
}
