package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class ToolPanelGestureCoroutine(
    private val dragState: Animatable<Float, AnimationVector1D>,
    private val threshold: Float,
    private val isVertical: Boolean,
    private val onDragStart: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onDragEnd: () -> Unit
) {
    suspend fun run(scope: PointerInputScope) {
        // All three handlers share dragState, threshold and coroutineScope, so they act on one
        // drag position. They then drive the horizontal drag gesture of this pointer scope.
        val action = SwipeSettleAction(dragState, threshold, isVertical, onDragStart, coroutineScope, onDragEnd)
        val launchAfter = LaunchAfterAction(coroutineScope, dragState, isVertical, threshold)
        val handler = OverscrollDragHandler(dragState, threshold, coroutineScope)
        scope.detectHorizontalDragGestures(onDragEnd = action, onDragCancel = launchAfter, onHorizontalDrag = handler::invoke)
    }
}
