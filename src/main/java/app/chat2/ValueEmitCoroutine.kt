/*
 * Wraps a single suspending snapTo that jumps the Animatable to a fixed value without animating.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class ValueEmitCoroutine(
    private val state: Animatable<Float, AnimationVector1D>,
    private val value: Float
) {
    suspend fun emit() {
        state.snapTo(value)
    }
}
