/*
 * Drives the call screen from CallViewModel's state. On entry it asks for microphone access, plus
 * camera access for video, and starts two view-model coroutines. Each recomposition reads
 * state.phase and state.reason for the status line, and video calls add a full-screen remote
 * renderer with a small local one on top. Hang-up is left to the caller's onHangup, while the
 * debug row calls rtcSignalCoordinator directly.
 */
package app.ui.navgraph

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.call.ui.CallViewModel
import app.call.ui.ConditionalActionCoroutine
import app.call.ui.PermissionResultHandler
import app.call.ui.RendererAction
import app.call.ui.RtcState
import app.call.ui.TimestampObserverCoroutine
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import org.webrtc.SurfaceViewRenderer

// The call screen of route rtc/call/{mode}/{scope}/{targetId}/{inviterId}. The route arguments
// reach CallViewModel through its SavedStateHandle; the screen shows the session phase, the two
// video renderers of a video call, the debug signalling actions and the hang-up button.
@Composable
fun CallScreen(
    isVideo: Boolean,
    isGroup: Boolean,
    targetId: Long,
    inviterId: Long,
    onHangup: () -> Unit,
    viewModel: CallViewModel,
) {
    // Every new value from viewModel.state recomposes the screen, which is how phase changes reach
    // the status text.
    val state by viewModel.state.collectAsState()
    // The inviter of an incoming call is the other side; on the caller's side it is this user.
    val isIncoming = inviterId != viewModel.rtcSignalCoordinator.currentUserId

    val cameraGranted = remember { mutableStateOf(false) }
    val audioGranted = remember { mutableStateOf(false) }
    // Keyed on viewModel, so the handler and its two granted flags survive recomposition; the
    // launcher hands it the map from each permission to whether it was granted.
    val onPermissionResult = remember(viewModel) { PermissionResultHandler(isVideo, viewModel, cameraGranted, audioGranted) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onPermissionResult(it)
    }
    // Keyed on Unit, the request runs once when the screen enters composition, not on every
    // recomposition; a voice call asks only for RECORD_AUDIO.
    LaunchedEffect(Unit) {
        val permissions = if (isVideo) arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA) else arrayOf(Manifest.permission.RECORD_AUDIO)
        permissionLauncher.launch(permissions)
    }
    // The caller's side starts the session and sends the offer once its user id is known.
    LaunchedEffect(viewModel) { TimestampObserverCoroutine(viewModel).invoke(this) }
    // Keyed also on isIncoming, so if the current user id changes which side this is, the effect
    // is cancelled and started again with the new value.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModel, isIncoming) {
        (ConditionalActionCoroutine(isVideo, isIncoming, viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    val showDebug = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize().background(Color(0xFF1F2A33))) {
        if (isVideo) {
            // Remembered per viewModel, so factory, onRelease and update keep the same three
            // actions across recompositions.
            val remote = remember(viewModel) { Triple(RendererAction(viewModel, 0), RendererAction(viewModel, 1), RendererAction(viewModel, 2)) }
            AndroidView(
                factory = { remote.first(it) as SurfaceViewRenderer },
                modifier = Modifier.fillMaxSize(),
                onRelease = { remote.second(it) },
                update = { remote.third(it) },
            )
            val local = remember(viewModel) { Triple(RendererAction(viewModel, 3), RendererAction(viewModel, 4), RendererAction(viewModel, 5)) }
            // Declared after the remote view, so inside the Box it is drawn on top, pinned to the
            // top-end corner at 108 by 144 dp with rounded corners.
            AndroidView(
                factory = { local.first(it) as SurfaceViewRenderer },
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).size(108.dp, 144.dp).clip(RoundedCornerShape(10.dp)),
                onRelease = { local.second(it) },
                update = { local.third(it) },
            )
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(48.dp))
            // For example, a group video call reads "群视频通话" and a one-to-one voice call reads
            // "语音通话".
            Text(
                text = (if (isGroup) "群" else "") + (if (isVideo) "视频通话" else "语音通话"),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = if (isGroup) "树洞 $targetId" else "对方 $targetId",
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors.textHint,
                fontSize = 14.sp,
            )
            // A non-null reason is appended in full-width brackets; only FAILED switches the line
            // to the error colour.
            Text(
                text = phaseText(state.phase) + (state.reason?.let { "（$it）" } ?: ""),
                modifier = Modifier.padding(top = 16.dp),
                color = if (state.phase == RtcState.FAILED) AppColors.error else Color.White,
                fontSize = 16.sp,
            )
            // The weighted spacer pushes the debug toggle and the hang-up button to the bottom of
            // the column.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = { showDebug.value = !showDebug.value }) {
                Text(if (showDebug.value) "隐藏调试操作" else "显示调试操作", color = AppColors.textHint)
            }
            // Each tap in this row calls a signalling method on the coordinator directly.
            if (showDebug.value) {
                val engine = viewModel.rtcSignalCoordinator
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)) {
                    OutlinedButton(onClick = { engine.createOffer() }) { Text("Offer", color = Color.White) }
                    OutlinedButton(onClick = { engine.createAnswer() }) { Text("Answer", color = Color.White) }
                    // The candidate text embeds the current time, so each tap sends a new one.
                    OutlinedButton(onClick = { engine.sendCandidate(0, "local-candidate-${System.currentTimeMillis()}", "0") }) {
                        Text("Candidate", color = Color.White)
                    }
                }
            }
            // A 72 dp square with 36 dp corners, half its side, gives a round button.
            Button(
                onClick = onHangup,
                modifier = Modifier.padding(top = 16.dp, bottom = 32.dp).size(72.dp),
                shape = RoundedCornerShape(36.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.danger, contentColor = Color.White),
            ) {
                Text("挂断", fontSize = 15.sp)
            }
        }
    }
}

/**
 * The when has no else branch, so every RtcState value needs a label here; adding a state without
 * one stops compilation.
 */
private fun phaseText(phase: RtcState): String = when (phase) {
    RtcState.IDLE -> "等待连接…"
    RtcState.RINGING -> "等待接听…"
    RtcState.PREPARING -> "准备中…"
    RtcState.NEGOTIATING -> "正在连接…"
    RtcState.CONNECTED -> "通话中"
    RtcState.FAILED -> "通话失败"
    RtcState.ENDED -> "通话已结束"
}
