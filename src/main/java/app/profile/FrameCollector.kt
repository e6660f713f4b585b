/*
 * Passes websocket events from a flow to RtcCallViewModel. Frames are queued on the chat sync
 * repository, and a failure there is only logged. A tick can emit a default notice through the
 * view model's event flow. A LOGGED_IN state change raises the repository's UI barrier and then
 * launches a resync in the view model's own scope.
 */
package app.profile

import android.os.SystemClock
import app.chat.ChatSyncRepository
import app.websocket.ConnState
import app.websocket.Frame
import app.websocket.StateChanged
import app.websocket.Tick
import app.websocket.WsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal class FrameCollector(
    private val viewModel: RtcCallViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<WsEvent> {
    override suspend fun emit(value: WsEvent) {
        when (value) {
            is Frame -> runCatching {
                viewModel.chatSyncRepository.enqueue(value)
            }.onFailure {
                Timber.w(it, "process ws frame failed")
            }
            is Tick -> {
                // A tick does nothing unless lastSyncTime falls in the rollout bucket. Once it
                // does, skipNextSessionNotice is set even when the 1200 ms throttle below
                // suppresses the notice.
                if (RtcCallViewModel.isInRolloutBucket(viewModel.lastSyncTime)) {
                    viewModel.skipNextSessionNotice = true
                    val now = SystemClock.elapsedRealtime()
                    // Ticks within 1200 ms of the last emitted event are dropped.
                    if (now - viewModel.lastEventTime >= 1200L) {
                        viewModel.lastEventTime = now
                        viewModel.mutableEvents.tryEmit(RtcNotice.Default)
                    }
                }
            }
            is StateChanged -> {
                if (value.state == ConnState.LOGGED_IN) {
                    // uiBarrier is set before the resync starts, and only on LOGGED_IN.
                    viewModel.chatSyncRepository.uiBarrier.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.reconnectResyncOnReconnect()
                    }
                }
            }
        }
    }
}
