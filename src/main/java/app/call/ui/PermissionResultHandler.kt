/*
 * Receives a map from permission name to grant result. Keys missing from the map leave the earlier
 * grant state as it was, and a value that is not a Boolean counts as denied.
 */
package app.call.ui

import android.Manifest
import androidx.compose.runtime.MutableState

// 权限结果回调：记录相机/麦克风授予状态，相机已授予且需自动开始时启动本地轨道。
internal class PermissionResultHandler(
    private val autoStart: Boolean,
    private val host: CallViewModel,
    private val cameraGranted: MutableState<Boolean>,
    private val audioGranted: MutableState<Boolean>,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val result = p1 as Map<*, *>
        if (result.containsKey(Manifest.permission.CAMERA)) {
            cameraGranted.value = (result[Manifest.permission.CAMERA] as? Boolean) == true
        }
        if (result.containsKey(Manifest.permission.RECORD_AUDIO)) {
            audioGranted.value = (result[Manifest.permission.RECORD_AUDIO] as? Boolean) == true
        }
        // This reads the stored camera state, so a result that has no CAMERA entry can still start
        // video on the strength of an earlier grant.
        if (cameraGranted.value && autoStart) host.ensureLocalVideoTrack()
        return Unit
    }
}
