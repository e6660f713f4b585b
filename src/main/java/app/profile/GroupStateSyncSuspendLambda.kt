/*
 * Installs drag gesture detection on a pointer input scope and routes drag start, drag and drag
 * end to handler objects that share the same MutableState holders. Only the start handler gets the
 * uState holder. Only the drag handler gets the coroutine scope and the error-clearing state.
 * detectDragGestures keeps suspending while the pointer input block stays active.
 */
package app.profile

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat2.DispatchLambda
import kotlinx.coroutines.CoroutineScope

internal class GroupStateSyncSuspendLambda(
    private val uStateState: MutableState<GroupDetailUiState>,
    private val applyGroupState: MutableState<Any?>,
    private val loadGroup: MutableState<Any?>,
    private val coroutineScope: CoroutineScope,
    private val clearEditNotice: MutableState<Any?>,
    private val clearEditError: MutableState<Any?>,
) {
    suspend fun invokeSuspend(pointerScope: PointerInputScope) {
        pointerScope.detectDragGestures(
            onDragStart = DispatchLambda(uStateState, applyGroupState, loadGroup),
            onDragEnd = DragEndHandler(loadGroup, applyGroupState, clearEditNotice),
            onDrag = DragHandler(coroutineScope, loadGroup, applyGroupState, clearEditNotice, clearEditError),
        )
    }
}
