/*
 * Launches a coroutine that eases the animatable back to zero over 180 ms and returns its Job.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.AnimateOffsetAction(animatable: Animatable<Float, AnimationVector1D>) = launch {
    val f = 0.0f
    val tweenSpec = tween<Float>(180)
    // This interrupts any animation already running on the same animatable.
    animatable.animateTo(f, tweenSpec)
}
