/*
 * Animates offsetState to the negation of targetOffset over a 180 ms tween. invoke suspends until
 * the animation ends or is cancelled.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class ResetOffsetAnimation(
    private val offsetState: Animatable<Float, AnimationVector1D>,
    private val targetOffset: Float,
) {
    suspend operator fun invoke() {
        offsetState.animateTo(
            -targetOffset,
            animationSpec = tween(durationMillis = 180)
        )
    }
}
