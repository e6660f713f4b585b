package app.profile

import androidx.compose.foundation.pager.PagerState

class ScheduledCallContinuation(val target: PagerState, val index: Int) {
    /**
     * Forwards the stored target and index to animateScrollToPage unchanged.
     */
    suspend fun invoke() { target.animateScrollToPage(index) }
}
