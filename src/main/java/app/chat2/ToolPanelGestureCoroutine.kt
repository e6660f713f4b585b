package app.chat2

import app.drag.DragGestureBlock
import app.drag.DragOrientation
import app.drag.GestureConstants
import app.input.PointerScope
import app.pointer.FileUtils
import app.state3.AnchoredState
import kotlinx.coroutines.CoroutineScope

class ToolPanelGestureCoroutine(
    private val dragState: AnchoredState,
    private val threshold: Float,
    private val isVertical: Boolean,
    private val onDragStart: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onDragEnd: () -> Unit
) {
    suspend fun run(scope: PointerScope) {
        // All three handlers share dragState, threshold and coroutineScope, so they act on one
        // drag position. The block built from them is then handed to the gesture loop for this
        // pointer scope.
        val action = SwipeSettleAction(dragState, threshold, isVertical, onDragStart, coroutineScope, onDragEnd)
        val launchAfter = LaunchAfterAction(coroutineScope, dragState, isVertical, threshold)
        val handler = OverscrollDragHandler(dragState, threshold, coroutineScope)
        val context = GestureConstants.dragThreshold
        val dispatcher = DragOrientation.Vertical
        FileUtils.runGestureLoop(scope, DragGestureBlock(dispatcher, handler, action, launchAfter, null))
    }
}
