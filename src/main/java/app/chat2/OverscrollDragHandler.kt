/*
 * Turns vertical drag deltas into a rubber-band offset that is free between -maxOverscroll and 0
 * and damped to a third beyond either bound. Each call undoes the damping on the stored value,
 * adds deltaY, and damps again. For example, with maxOverscroll 100 and current 10: raw 30, plus 6
 * gives 36, and 12 is stored. The new value is applied with snapTo in a coroutine launched in
 * scope.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OverscrollDragHandler(
    private val dragState: Animatable<Float, AnimationVector1D>,
    private val maxOverscroll: Float,
    private val scope: CoroutineScope,
) {
    operator fun invoke(change: PointerInputChange, deltaY: Float) {
        val current = dragState.value
        var newOffset = when {
            current > 0f -> current * 3f
            current < -maxOverscroll -> -maxOverscroll + (current + maxOverscroll) * 3f
            else -> current
        } + deltaY
        // Movement past either bound is damped to a third.
        newOffset = when {
            newOffset > 0f -> newOffset / 3f
            newOffset < -maxOverscroll -> -maxOverscroll + (newOffset + maxOverscroll) / 3f
            else -> newOffset
        }
        scope.launch {
            dragState.snapTo(newOffset)
        }
    }
}
