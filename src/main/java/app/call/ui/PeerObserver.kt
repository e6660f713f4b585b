/*
 * Forwards WebRTC connection events to the PeerConnectionManager that created it. ICE state
 * changes are mapped to CallIceState values for its onIceConnectionState handler, gathered
 * candidates go to its onIceCandidate handler, and a remote video track is stored on it and
 * attached to its remote renderers. The other observer events are ignored. Handlers are read from
 * the manager when each event arrives, so ones set by a later startSession apply at once.
 */
package app.call.ui

import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack
import timber.log.Timber

class PeerObserver(private val session: PeerConnectionManager) : PeerConnection.Observer {
    override fun onSignalingChange(signalingState: PeerConnection.SignalingState?) {}
    /**
     * CONNECTED and COMPLETED both report CONNECTED; a null state or any unlisted value reports
     * nothing.
     */
    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
        when (iceConnectionState) {
            PeerConnection.IceConnectionState.NEW -> session.onIceConnectionState?.invoke(CallIceState.NEW)
            PeerConnection.IceConnectionState.CHECKING -> session.onIceConnectionState?.invoke(CallIceState.CHECKING)
            PeerConnection.IceConnectionState.CONNECTED,
            PeerConnection.IceConnectionState.COMPLETED -> session.onIceConnectionState?.invoke(CallIceState.CONNECTED)

            PeerConnection.IceConnectionState.DISCONNECTED -> session.onIceConnectionState?.invoke(CallIceState.DISCONNECTED)
            PeerConnection.IceConnectionState.FAILED -> session.onIceConnectionState?.invoke(CallIceState.FAILED)
            PeerConnection.IceConnectionState.CLOSED -> session.onIceConnectionState?.invoke(CallIceState.CLOSED)
            else -> Unit
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {}
    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {}
    /**
     * Null candidates are dropped rather than passed on.
     */
    override fun onIceCandidate(iceCandidate: IceCandidate?) {
        if (iceCandidate != null) session.onIceCandidate?.invoke(iceCandidate)
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {}
    override fun onAddStream(mediaStream: MediaStream?) {}
    override fun onRemoveStream(mediaStream: MediaStream?) {}
    override fun onDataChannel(dataChannel: DataChannel?) {}
    override fun onRenegotiationNeeded() {}
    override fun onAddTrack(rtpReceiver: RtpReceiver?, mediaStreams: Array<out MediaStream>) {}

    /**
     * Only video tracks are handled. Each addSink is wrapped separately so one failing renderer
     * does not stop the rest, and renderers registered after this event are not attached here.
     */
    override fun onTrack(rtpTransceiver: RtpTransceiver?) {
        val track = rtpTransceiver?.receiver?.track()
        if (track is VideoTrack) {
            session.remoteVideoTrack = track
            session.remoteRenderers.forEach { renderer ->
                runCatching { track.addSink(renderer) }
            }
            Timber.tag("RtcPeer").i("event=remote_video_track_received")
        }
    }

    override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {}
    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {}
    override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {}
}
