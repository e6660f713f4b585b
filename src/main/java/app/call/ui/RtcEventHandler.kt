package app.call.ui

import org.webrtc.IceCandidate

// Peer-engine callbacks of a session, by kind: 4 sends each local ICE candidate to the peer, the
// other kinds move the session phase along with the ICE connection state.
class RtcEventHandler(
    private val engine: RtcSignalingEngine,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            4 -> {
                val candidate = p1 as IceCandidate
                // A null sdpMid is sent as "0".
                engine.sendCandidate(candidate.sdpMLineIndex, candidate.sdp, candidate.sdpMid ?: "0")
            }
            else -> {
                val iceState = p1 as CallIceState
                val value = engine.stateFlow.value
                engine.stateFlow.value = when (iceState) {
                    CallIceState.CHECKING -> value.copy(phase = RtcState.NEGOTIATING)
                    CallIceState.CONNECTED -> value.copy(phase = RtcState.CONNECTED, reason = null)
                    CallIceState.DISCONNECTED -> value.copy(phase = RtcState.FAILED, reason = "ice_disconnected")
                    CallIceState.FAILED -> value.copy(phase = RtcState.FAILED, reason = "ice_failed")
                    CallIceState.CLOSED -> value.copy(phase = RtcState.ENDED, reason = "ice_closed")
                    else -> value
                }
            }
        }
    }
}
