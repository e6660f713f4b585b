/*
 * Launches a coroutine that tweens a float animatable over 180 ms and returns the launched Job.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.AnimateDistanceAction(animatable: Animatable<Float, AnimationVector1D>, isInput: Boolean, keyboardHeight: Float) = launch {
    // For example, while input is active with keyboardHeight 300 the target is -300; otherwise the
    // target is 0.
    val f = if (isInput) -keyboardHeight else 0.0f
    val tweenSpec = tween<Float>(180)
    animatable.animateTo(f, tweenSpec)
}
