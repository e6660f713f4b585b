/*
 * Ends a swipe gesture kept in shared Compose state: when a release is pending and nothing is
 * running, it either commits the swipe or snaps the offset back to 0. A commit sets isRunning,
 * moves the offset to 300 and launches DelayedStateSetter on swipeState.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDismissAction(
    private val scope: CoroutineScope,
    private val pending: MutableState<Boolean>,
    private val isRunning: MutableState<Boolean>,
    private val offset: MutableState<Float>,
    private val swipeState: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * The check is strict, so an offset of exactly 60 snaps back.
     */
    private val triggerOffset = 60f
    private val resetOffset = 300f

    override fun invoke() {
        if (pending.value && !isRunning.value) {
            // Cleared first, so each release is handled only once.
            pending.value = false
            // Past the threshold the drag commits and the follow-up job runs; otherwise it snaps back.
            if (offset.value > triggerOffset) {
                isRunning.value = true
                offset.value = resetOffset
                scope.launch {
                    DelayedStateSetter(swipeState).run()
                }
            } else {
                offset.value = 0f
            }
        }
    }
}
