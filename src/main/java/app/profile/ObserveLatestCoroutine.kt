/*
 * Collects RTC signals from the view model's coordinator and applies each one to that same view
 * model; collectLatest cancels an unfinished handler when a newer signal arrives. Accepted
 * connects only an outgoing call whose id matches, invites go through only while idle, remote
 * tracks always report a peer connection, and Ended always finishes the call.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ObserveLatestCoroutine(
    private val viewModel: RtcCallViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rtcSignalCoordinator.signals.collectLatest { signal ->
            when (signal) {
                is RtcSignal.Accepted -> {
                    val current = viewModel.state.value
                    if (current is RtcUiState.Outgoing && current.callId == signal.callId) {
                        viewModel.markConnected(signal.callId)
                    }
                }

                is RtcSignal.Invite -> {
                    if (viewModel.state.value is RtcUiState.Idle) {
                        viewModel.onEvent(RtcUiEvent.InviteArrived(signal.callId, signal.callType, signal.fromUid))
                    }
                }

                is RtcSignal.TrackRemote -> {
                    viewModel.onEvent(RtcUiEvent.ConnectedToPeer)
                }

                is RtcSignal.Ended -> {
                    // A null or blank reason falls back to the fixed message.
                    viewModel.markFinished(message = signal.reason?.takeIf { it.isNotBlank() } ?: "通话已结束")
                }

                else -> Unit
            }
        }
    }
}
