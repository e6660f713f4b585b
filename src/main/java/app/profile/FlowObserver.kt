/*
 * Watches call status and session id together and, for each distinct pair, switches the
 * speakerphone and sends a session notice. Notice failures other than cancellation become network
 * error events.
 */
package app.profile

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

    private class FlowObserver(
    private val viewModel: RtcCallViewModel,
) {
    suspend fun observe() {
        // collectLatest cancels the handler still running for an older pair, so only the newest
        // status and session are acted on.
        combine(
            viewModel.callStatus,
            viewModel.callSession.sessionId,
            ::Pair,
        ).distinctUntilChanged().collectLatest { (status, sessionId) ->
            val showVideo = status == RtcCallStatus.Outgoing ||
                status == RtcCallStatus.Connecting ||
                status == RtcCallStatus.Connected
            // Speakerphone is on only for Outgoing, Connecting and Connected; any other status
            // turns it off and marks the notice audio-only.
            viewModel.audioSession.setSpeakerphoneOn(showVideo)
            runCatching {
                viewModel.emitSessionNotice(
                    sessionId = sessionId,
                    audioOnly = !showVideo,
                )
            }.onFailure { error ->
                if (error is CancellationException) throw error
                // Cancellation is rethrown just above so collectLatest can stop the old handler; a
                // null error message becomes an empty string.
                viewModel.events.tryEmit(
                    NetworkErrorEvent(error.message.orEmpty()),
                )
            }
        }
    }
}
