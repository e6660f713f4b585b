/*
 * Settles a swipe by comparing the offset with minus half the threshold. At or below it, a
 * collapsed item calls onCollapse and an expanded one animates a reset. Otherwise an expanded item
 * calls onExpand and a collapsed one starts AnimateOffsetAction. For example, with threshold 100,
 * an offset of -60 takes the first branch.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeSettleAction(
    val anchorState: Animatable<Float, AnimationVector1D>,
    val threshold: Float,
    val expanded: Boolean,
    val onCollapse: () -> Unit,
    val scope: CoroutineScope,
    val onExpand: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val v = anchorState.value
        if (v <= -threshold / 2f) {
            if(!expanded) onCollapse()
            else scope.launch { ResetOffsetAnimation(anchorState, threshold)() }
        } else {
            if(expanded) onExpand()
            else scope.AnimateOffsetAction(anchorState)
        }
    }
}
