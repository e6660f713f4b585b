/*
 * Starts a new coroutine in scope that runs SwipeOffsetAnimation on the anchor state. invoke
 * returns at once and does not wait for the animation.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAfterAction(
    val scope: CoroutineScope,
    val anchorState: Animatable<Float, AnimationVector1D>,
    val animate: Boolean,
    val threshold: Float,
) : () -> Unit {
    override fun invoke() {
        scope.launch { SwipeOffsetAnimation(anchorState, animate, threshold)() }
    }
}
