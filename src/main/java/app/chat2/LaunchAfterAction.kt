package app.chat2

import animation.AnchoredState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAfterAction(
    val scope: CoroutineScope,
    val anchorState: AnchoredState<Float>,
    val animate: Boolean,
    val threshold: Float,
) : () -> Unit {
    override fun invoke() {
        // Returns at once. The settle animation runs later in scope.
        scope.launch(block = SettleOffsetAnimation(anchorState, animate, threshold))
    }
}
