/*
 * VoiceRecordAction installs long-press-then-drag handling on a pointer input scope to drive voice
 * recording. Drag start begins recording, drag end stops it or cancels it through a kind-0
 * ComposeActionFunction, and drag cancel and drag updates go to small dispatch and state
 * functions.
 */
package app.chat2

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.common.DispatchFunction
import app.launcher.ActivityLauncher
import app.profile.StateUpdateFunction
import app.recording.VoiceRecorder

class VoiceRecordAction(
    val enabled: Boolean,
    val recordingState: MutableState<Boolean>,
    val permissionLauncher: ActivityLauncher,
    val loadingState: MutableState<Boolean>,
    val recorder: VoiceRecorder,
    val errorState: MutableState<Boolean>,
    val onResult: (String, Int) -> Unit,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // When disabled, no gesture detector is installed, so the touch area does not respond at
        // all.
        if (!enabled) {
            return
        }
        // 长按后拖动：开始录音、松手结束、取消、拖动中更新
        scope.detectDragGesturesAfterLongPress(
            onDragStart = VoiceDragStartFunction(recordingState, permissionLauncher, scope, loadingState, recorder, errorState),
            onDragEnd = ComposeActionFunction(recorder, onResult, errorState, loadingState, 0),
            onDragCancel = DispatchFunction(3, recorder, errorState),
            onDrag = StateUpdateFunction(loadingState, 8)
        )
    }
}
