/*
 * Binds a call screen to one RTC session chosen by navigation arguments and adds two timers on top
 * of the shared signalling state. The coordinator's state is filtered so only the matching target
 * and scope pass through. An init block marks a caller's session FAILED if it never starts within
 * 15 seconds, and fails any negotiation lasting 20 seconds. The renderer methods initialise
 * SurfaceViewRenderers once, attach them as sinks to the peer engine's tracks, and undo all of
 * this on release.
 */
package app.call.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AuthStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.webrtc.SurfaceViewRenderer
import timber.log.Timber

class CallViewModel(
    savedStateHandle: SavedStateHandle,
    internal val loginInfoStore: AuthStore,
    @JvmField val rtcSignalCoordinator: RtcSignalingEngine
) : ViewModel() {
    
    /**
     * Holds the running negotiation timer so a new NEGOTIATING phase can cancel the previous one.
     */
    internal var timeoutJob: Job? = null
    
    @JvmField val isVideo: Boolean = savedStateHandle.get<String>("mode") == "video"
    /**
     * A missing or non-numeric argument leaves the id at 0L: "42" gives 42L, while "abc" gives 0L.
     */
    @JvmField val targetId: Long = savedStateHandle.get<String>("targetId")?.toLongOrNull() ?: 0L
    @JvmField val inviterId: Long = savedStateHandle.get<String>("inviterId")?.toLongOrNull() ?: 0L
    @JvmField val isGroup: Boolean = savedStateHandle.get<String>("scope") == "group"
    /**
     * Sharing stays alive for 5 seconds after the last collector leaves, and a default
     * RtcSessionState is shown until the first upstream value arrives.
     */
    val state: StateFlow<RtcSessionState> =
        rtcSignalCoordinator.state
            .map { s ->
                if (s.targetId != targetId || s.isGroup != isGroup) {
                    // A coordinator session for another target or scope is hidden behind an IDLE
                    // placeholder. With targetId 7 here, an upstream state for targetId 9 shows as
                    // "session_not_bound".
                    RtcSessionState(
                        phase = RtcState.IDLE,
                        isVideo = false,
                        isGroup = false,
                        targetId = 0L,
                        inviterId = 0L,
                        reason = "session_not_bound"
                    )
                } else {
                    s
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = RtcSessionState()
            )

    init {
        // 主叫超时检测
        viewModelScope.launch {
            val auth = loginInfoStore.store.first()
            val selfId = auth?.userId ?: 0L
            // Only the inviting side runs the start timeout, and an absent or non-positive user id
            // skips it.
            if (selfId <= 0L || inviterId != selfId) return@launch

            // If none of the listed phases appears within 15 seconds, the result is null and
            // started becomes false.
            val started = withTimeoutOrNull(15_000) {
                state
                    .map { s -> s.phase == RtcState.PREPARING || s.phase == RtcState.NEGOTIATING || s.phase == RtcState.CONNECTED || s.phase == RtcState.FAILED || s.phase == RtcState.ENDED || s.phase == RtcState.RINGING }
                    .first { it }
            } ?: false

            if (!started) {
                val current = rtcSignalCoordinator.stateFlow.value
                val stillSameSession = current.targetId == targetId && current.isGroup == isGroup
                // The same session is still progressing in a non-idle phase: leave it alone
                val stillActive =
                    (stillSameSession &&
                        current.phase != RtcState.IDLE &&
                        current.phase != RtcState.ENDED
                    )
                if (!stillActive) {
                    // Builds the failure from this screen's own arguments rather than from
                    // current, since current may describe another session.
                    rtcSignalCoordinator.stateFlow.value = RtcSessionState(
                        phase = RtcState.FAILED,
                        isVideo = isVideo,
                        isGroup = isGroup,
                        targetId = targetId,
                        inviterId = inviterId,
                    reason = "outgoing_start_timeout"
                )
                    Timber.tag("RtcSignal").w("event=rtc_outgoing_start_timeout isGroup=%s targetId=%d inviterId=%d", isGroup, targetId, inviterId)
                }
            }
        }

        // 协商超时检测（超时视为失败）
        viewModelScope.launch {
            state
                .map { it.phase }
                .distinctUntilChanged()
                .collect { phase ->
                    if (phase == RtcState.NEGOTIATING) {
                        // Each entry into NEGOTIATING restarts the 20-second window. The timer is
                        // a child of this collector, so it ends with viewModelScope.
                        timeoutJob?.cancel()
                        timeoutJob = launch {
                            delay(20_000)
                            // The timer is not cancelled when the phase moves on, so the live
                            // value is rechecked: another session, or any phase but NEGOTIATING,
                            // means the timeout no longer applies.
                            val s = rtcSignalCoordinator.stateFlow.value
                            val stillSameSession = s.isGroup == isGroup && s.targetId == targetId
                            if (!stillSameSession) return@launch
                            if (s.phase != RtcState.NEGOTIATING) return@launch
                            rtcSignalCoordinator.stateFlow.value = s.copy(
                                phase = RtcState.FAILED,
                                reason = "negotiation_timeout"
                            )
                            Timber.tag("RtcSignal").w("event=rtc_negotiation_timeout isGroup=%s targetId=%d", isGroup, targetId)
                            // FAILED is published before reset is called with the same reason.
                            rtcSignalCoordinator.reset("negotiation_timeout")
                        }
                    }
                }
        }
    }

    /**
     * Does nothing until a local video track and an EGL context exist. pendingRenderers makes init
     * run once per renderer, and the sink is added only when attachedSinks reports a new entry, so
     * repeated binds never attach twice.
     */
    fun bindLocalRenderer(renderer: SurfaceViewRenderer) {
        val peer = rtcSignalCoordinator.rtcPeerEngine
        val track = peer.localVideoTrack ?: return
        val eglContext = peer.eglBase?.eglBaseContext ?: return
        runCatching {
            if (!peer.pendingRenderers.contains(renderer)) {
                renderer.init(eglContext, null)
                renderer.setMirror(true)
                renderer.setEnableHardwareScaler(true)
                peer.pendingRenderers.add(renderer)
            }
            if (peer.attachedSinks.add(renderer)) {
                track.addSink(renderer)
            }
        }.onFailure {
            Timber.tag("RtcPeer").w(it, "event=bind_local_renderer_failed")
        }
    }

    /**
     * Uses the same once-only init as the local path but unmirrored. The renderer is recorded in
     * remoteRenderers even when no remote track exists yet.
     */
    fun bindRemoteRenderer(renderer: SurfaceViewRenderer) {
        val peer = rtcSignalCoordinator.rtcPeerEngine
        val eglContext = peer.eglBase?.eglBaseContext ?: return
        runCatching {
            if (!peer.pendingRenderers.contains(renderer)) {
                renderer.init(eglContext, null)
                renderer.setMirror(false)
                renderer.setEnableHardwareScaler(true)
                peer.pendingRenderers.add(renderer)
            }
            if (peer.remoteRenderers.add(renderer)) {
                peer.remoteVideoTrack?.addSink(renderer)
            }
        }.onFailure {
            Timber.tag("RtcPeer").w(it, "event=bind_remote_renderer_failed")
        }
    }

    /**
     * Starts local capture only when video is enabled, no track exists, and the peer connection
     * and factory are ready.
     */
    fun ensureLocalVideoTrack() {
        val peer = rtcSignalCoordinator.rtcPeerEngine
        val peerConnection = peer.peerConnection ?: return
        val factory = peer.factory ?: return
        if (peer.videoEnabled && peer.localVideoTrack == null) {
            peer.startLocalVideo(factory, peerConnection)
        }
    }

    /**
     * Each sink removal is wrapped separately so one failure does not skip the rest. Dropping the
     * renderer from all three collections lets a later bind initialise it again.
     */
    fun releaseRenderer(renderer: SurfaceViewRenderer) {
        val peer = rtcSignalCoordinator.rtcPeerEngine
        runCatching { peer.localVideoTrack?.removeSink(renderer) }
        runCatching { peer.remoteVideoTrack?.removeSink(renderer) }
        peer.attachedSinks.remove(renderer)
        peer.remoteRenderers.remove(renderer)
        peer.pendingRenderers.remove(renderer)
        runCatching { renderer.release() }
    }
}
