/*
 * Animates a swipe offset over 220 ms, to -maxOffset when isOut and back to 0 otherwise.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class SwipeOffsetAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val isOut: Boolean,
    private val maxOffset: Float
) : suspend () -> Unit {
    
    override suspend fun invoke() {
        val maxSwipePx = maxOffset
        // For example, a maxOffset of 120f gives a target of -120f when out.
        val target = if (isOut) -maxSwipePx else 0f
        animatable.animateTo(target, tween(durationMillis = 220))
    }
    
}
