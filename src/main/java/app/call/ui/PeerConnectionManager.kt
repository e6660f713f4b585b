/*
 * Runs one WebRTC call session. startSession builds the EGL context and PeerConnectionFactory on
 * first use, releases any earlier session through close, then creates a peer connection with a
 * local audio track and, for video calls, a camera video track. setRemoteSdp and addIceCandidate
 * feed signalling into that connection and return false while no session exists. PeerObserver
 * keeps a reference to this manager and reads its callbacks and remoteRenderers at event time. The
 * factory and eglBase outlive close and are reused by later sessions.
 */
package app.call.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import java.util.IdentityHashMap
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import timber.log.Timber

class PeerConnectionManager(@ApplicationContext private val context: Context) {
    /**
     * Stays null until initialization succeeds; a failed attempt is only logged, so the next
     * startSession tries again.
     */
    var factory: PeerConnectionFactory? = null
    var peerConnection: PeerConnection? = null
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null
    private var videoSource: VideoSource? = null
    var localVideoTrack: VideoTrack? = null
    var remoteVideoTrack: VideoTrack? = null
    private var videoCapturer: CameraVideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    /**
     * Shared by both codec factories and the capture texture helper; close does not release it.
     */
    var eglBase: EglBase? = null
    /**
     * Assigned by startSession before the connection is created and invoked by PeerObserver; close
     * leaves both handlers in place.
     */
    var onIceCandidate: ((IceCandidate) -> Unit)? = null
    var onIceConnectionState: ((CallIceState) -> Unit)? = null
    // 渲染器集合用 IdentityHashMap 按对象引用比较。
    val attachedSinks = Collections.newSetFromMap(IdentityHashMap<SurfaceViewRenderer, Boolean>())
    val pendingRenderers = Collections.newSetFromMap(IdentityHashMap<SurfaceViewRenderer, Boolean>())
    /**
     * PeerObserver.onTrack attaches an arriving remote video track to every renderer in this set.
     */
    val remoteRenderers = Collections.newSetFromMap(IdentityHashMap<SurfaceViewRenderer, Boolean>())
    var videoEnabled = false
    /**
     * Returns false if the factory cannot be built or createPeerConnection yields null, and true
     * once local audio, plus video where possible, has been added.
     */
    fun startSession(
        onIceCandidate: ((IceCandidate) -> Unit)?,
        onIceConnectionState: ((CallIceState) -> Unit)?,
        isVideo: Boolean,
    ): Boolean {
        // The EGL base comes first because both the encoder and decoder factories are built on its
        // context.
        if (factory == null) {
            runCatching {
                if (eglBase == null) {
                    eglBase = EglBase.create()
                }
                // The library needs this global initialization before any factory is built.
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(context)
                        .createInitializationOptions()
                )
                val eglContext = eglBase?.eglBaseContext
                factory = PeerConnectionFactory.builder()
                    .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglContext, true, true))
                    .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglContext))
                    .createPeerConnectionFactory()
            }
                .onFailure { Timber.tag("RtcPeer").w(it, "event=peer_factory_init_failed") }
        }
        val pc = factory ?: return false
        // Runs only after the factory check, so a failed factory leaves an earlier session intact;
        // from here on, a null connection at the next step leaves no session at all.
        close()
        videoEnabled = isVideo
        this.onIceCandidate = onIceCandidate
        this.onIceConnectionState = onIceConnectionState
        // With an empty server list, ICE gathering has no STUN or TURN server to query.
        val rtcConfig = PeerConnection.RTCConfiguration(
            listOf(),
        )
        val localObserver = PeerObserver(this)
        val conn = pc.createPeerConnection(rtcConfig, localObserver) ?: return false
        val localAudioSource = pc.createAudioSource(MediaConstraints())
        val localAudioTrack = pc.createAudioTrack(
            "local_audio",
            localAudioSource
        )
        conn.addTrack(localAudioTrack)
        if (isVideo) {
            startLocalVideo(pc, conn)
        }
        // Stored so that the next close, including the one in a later startSession, releases them.
        peerConnection = conn
        audioSource = localAudioSource
        audioTrack = localAudioTrack
        Timber.tag("RtcPeer").i("event=peer_session_started isVideo=%s", isVideo)
        return true
    }

    /**
     * 107 or 208 select OFFER, and 108 or 209 select ANSWER; a blank SDP or any other code returns
     * false before the connection is touched. For example, setRemoteSdp(209, sdp) applies a remote
     * answer. The observer ignores the result, so true only means the description was passed to
     * WebRTC, not that it was accepted.
     */
    fun setRemoteSdp(sdpType: Int, sdp: String): Boolean {
        val conn = peerConnection ?: return false
        if (sdp.isBlank()) return false
        val type = when (sdpType) {
            107, 208 -> SessionDescription.Type.OFFER
            108, 209 -> SessionDescription.Type.ANSWER
            else -> return false
        }
        conn.setRemoteDescription(NoOpSdpObserver.INSTANCE, SessionDescription(type, sdp))
        return true
    }

    /**
     * A missing mid becomes "0" and a missing line index becomes 0; the result is what
     * PeerConnection.addIceCandidate reports, or false with no session.
     */
    fun addIceCandidate(candidate: String, sdpMLineIndex: Int?, sdpMid: String?): Boolean {
        val conn = peerConnection ?: return false
        return conn.addIceCandidate(
            IceCandidate(
                sdpMid ?: "0",
                sdpMLineIndex ?: 0,
                candidate
            )
        )
    }

    /**
     * Each release is wrapped separately so that one throwing call does not skip the rest. Capture
     * stops before the capturer and texture helper are disposed, and the connection is disposed
     * before its tracks and sources. Because the fields are nulled, repeated calls release nothing
     * further.
     */
    fun close() {
        runCatching { videoCapturer?.stopCapture() }
        runCatching { videoCapturer?.dispose() }
        runCatching { surfaceTextureHelper?.dispose() }
        runCatching { peerConnection?.dispose() }
        runCatching { localVideoTrack?.dispose() }
        runCatching { videoSource?.dispose() }
        runCatching { audioTrack?.dispose() }
        runCatching { audioSource?.dispose() }
        videoCapturer = null
        surfaceTextureHelper = null
        pendingRenderers.clear()
        remoteRenderers.clear()
        attachedSinks.clear()
        peerConnection = null
        videoSource = null
        localVideoTrack = null
        remoteVideoTrack = null
        audioSource = null
        audioTrack = null
    }

    /**
     * Returns without video when camera permission is denied, the EGL context is missing or no
     * capturer can be made; startSession still succeeds with audio only.
     */
    fun startLocalVideo(pc: PeerConnectionFactory, conn: PeerConnection) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag("RtcPeer").w("event=start_local_video_skipped reason=no_camera_permission")
            return
        }

        val rootEglBase = eglBase ?: return
        val eglContext = rootEglBase.eglBaseContext ?: return
        val cameraEnumerator = Camera2Enumerator(context)
        val names = cameraEnumerator.deviceNames
        // Prefers the first front-facing camera and otherwise the first one listed, so names
        // [back, front] select front.
        val deviceName = names.firstOrNull { cameraEnumerator.isFrontFacing(it) } ?: names.firstOrNull()
        var cameraCapturer = deviceName?.let { cameraEnumerator.createCapturer(it, null) }
        // Camera1 is tried only when Camera2 yields no capturer.
        if (cameraCapturer == null) {
            val fallbackEnumerator = Camera1Enumerator(false)
            val fallbackNames = fallbackEnumerator.deviceNames
            val fallbackDevice = fallbackNames.firstOrNull { fallbackEnumerator.isFrontFacing(it) } ?: fallbackNames.firstOrNull()
            cameraCapturer = fallbackDevice?.let { fallbackEnumerator.createCapturer(it, null) }
        }
        val capturer = cameraCapturer ?: return

        val helper = SurfaceTextureHelper.create("rtc-capture-thread", eglContext)
        val source = pc.createVideoSource(capturer.isScreencast)
        // The capturer must be initialized with the helper and the source's observer before
        // startCapture so frames reach the video source.
        capturer.initialize(helper, context, source.capturerObserver)
        // Requests 640x480 at 20 fps; a failure is only logged, and the track is still created and
        // added.
        runCatching { capturer.startCapture(640, 480, 20) }
            .onFailure { Timber.tag("RtcPeer").w(it, "event=start_capture_failed") }

        val strip = pc.createVideoTrack("local_video", source)
        strip.setEnabled(true)
        conn.addTrack(strip)

        // Kept only when a capturer was made, so close can stop capture and dispose these objects.
        videoCapturer = capturer
        surfaceTextureHelper = helper
        videoSource = source
        localVideoTrack = strip
        Timber.tag("RtcPeer").i("event=local_video_started")
    }
}
