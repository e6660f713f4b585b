/*
 * Runs one WebRTC call's signaling over the websocket client. Incoming RTC frames become offer,
 * answer or candidate work on the peer connection, and local SDPs and candidates go out through
 * sendSignal and transmit as private or group chat commands. Every step is recorded by copying the
 * stateFlow snapshot (phase, counters, last type, reason), which observers read through state. The
 * isGroup flag in that snapshot picks which family of type codes is sent and which command carries
 * it. reset closes the connection and drops its callbacks and buffered candidates, so the next
 * offer has to install them again.
 */
package app.call.ui

import app.message.MessageContentFormatter
import app.prefs.AuthStore
import app.websocket.Frame
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.model.IMCmdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

class RtcSignalingEngine(
    val signalClient: WsClient,
    private val loginInfoStore: AuthStore,
    @JvmField val rtcPeerEngine: PeerConnectionManager,
    appScope: CoroutineScope
) {
    /**
     * Written by the login-collecting coroutine and read on whichever thread calls transmit, hence
     * volatile; 0 means no login, and transmit then refuses to send.
     */
    @Volatile @JvmField var currentUserId: Long = 0L
    /**
     * Taken from a signal's sessionId, or, for offer, answer and candidate signals that lack one,
     * from the first available fallback; reset sets it back to null.
     */
    private var currentSessionId: String? = null

    /**
     * The remote offer that arrives while the call is still ringing; it is applied once the call
     * is accepted.
     */
    @JvmField var pendingRemoteOfferSdp: String? = null

    /**
     * There is no replay, so invites emitted while nothing collects are lost; the extra buffer
     * lets up to four invites wait for a slow collector.
     */
    @JvmField val signalFlow = MutableSharedFlow<RtcInvite>(extraBufferCapacity = 4)
    val incomingInvites: SharedFlow<RtcInvite> = signalFlow.asSharedFlow()
    /**
     * Every writer replaces the whole snapshot with a copy, so a read-modify-write that runs on
     * another thread between a read and its write can overwrite that thread's change.
     */
    @JvmField val stateFlow = MutableStateFlow(RtcSessionState())
    val state: StateFlow<RtcSessionState> = stateFlow.asStateFlow()

    /**
     * Remote candidates that arrive before the remote description is set, as (candidate, mid,
     * mLineIndex). They are drained in onSetSuccess and cleared in reset.
     */
    @JvmField val pendingCandidates = mutableListOf<Triple<String, String?, Int?>>()

    /**
     * Both coroutines live as long as appScope, so login changes and frames are followed for the
     * life of the engine, not per call.
     */
    init {
        // 跟随登录状态同步当前用户 ID，未登录时为 0
        appScope.launch {
            loginInfoStore.store
                .map { it?.userId ?: 0L }
                .collect { userId ->
                    currentUserId = userId
                }
        }

        // signalClient.events 是 Flow<WsEvent>，其中的 Frame 交给 RtcSignalCollector。
        appScope.launch {
            // Only Frame events reach the collector; any other websocket event kind is dropped
            // here.
            signalClient.events
                .filterIsInstance<Frame>()
                .collect(RtcSignalCollector(this@RtcSignalingEngine))
        }
    }


    private fun processIncomingMessage(frame: Frame) {
        // Frames whose command is not an RTC signal are ignored without touching the state.
        if (frame.cmd != IMCmdType.RTC_SIGNAL) {
            return
        }

        // The frame data is re-encoded to JSON text with the client's Map adapter and then parsed
        // as a JsonObject; a frame with null data is ignored.
        val body    = frame.data?.let { Json.parseToJsonElement(signalClient.moshi.adapter(Map::class.java).toJson(it)) }?.jsonObject ?: return
        // "type" is read first and "messageType" only if "type" is missing; a frame with neither
        // is ignored.
        val msgType = body["type"]?.jsonPrimitive?.intOrNull
            ?: body["messageType"]?.jsonPrimitive?.intOrNull
            ?: return
        val sessionId = body["sessionId"]?.jsonPrimitive?.contentOrNull
        // transmit merges customData into the top level of the payload, so a frame that lacks a
        // customData object is read from the body itself, for example a top-level "sdp".
        val customData = body["customData"]?.jsonObject ?: body
        val current = stateFlow.value

        // Because selectByMode uses the current mode, in private mode only the private codes get
        // the fallback. Example: in group mode, a group offer without sessionId takes roomId, then
        // groupId, then the target id as text.
        if (sessionId != null) {
            currentSessionId = sessionId
        } else if (msgType == selectByMode(CHANNEL_OFFER, GROUP_OFFER) ||
                   msgType == selectByMode(CHANNEL_ANSWER, GROUP_ANSWER) ||
                   msgType == selectByMode(CHANNEL_CANDIDATE, GROUP_CANDIDATE)) {
            currentSessionId = currentSessionId
                ?: body["roomId"]?.jsonPrimitive?.contentOrNull
                ?: body["groupId"]?.jsonPrimitive?.contentOrNull
                ?: current.targetId.takeIf { it > 0L }?.toString()
        }

        when (msgType) {
            CHANNEL_OFFER, GROUP_OFFER -> {
                // Only group offers change the mode and target; a missing groupId gives targetId
                // 0, and every later transmit then fails with send_signal_without_target.
                if (msgType == GROUP_OFFER) {
                    val targetId = body["groupId"]?.jsonPrimitive?.longOrNull ?: 0L
                    stateFlow.value = current.copy(
                        isGroup = true,
                        targetId = targetId,
                        lastSignalType = msgType
                    )
                }
                // Callbacks are installed again on every offer because reset clears them.
                rtcPeerEngine.onIceCandidate = { candidate ->
                    sendCandidate(candidate.sdpMLineIndex, candidate.sdp, candidate.sdpMid ?: "0")
                }
                // This mapping depends on the declaration order of the connection-state enum:
                // ordinal 1 becomes NEGOTIATING, and ordinal 4 becomes FAILED with reason
                // ice_failed. Reordering that enum's constants would move calls into the wrong
                // phases.
                rtcPeerEngine.onIceConnectionState = { peerState ->
                    val value = stateFlow.value
                    // 按连接状态的枚举序号推进会话阶段
                    stateFlow.value = when (peerState.ordinal) {
                        1 -> value.copy(phase = RtcState.NEGOTIATING)
                        2 -> value.copy(phase = RtcState.CONNECTED, reason = null)
                        3 -> value.copy(phase = RtcState.FAILED, reason = "ice_disconnected")
                        4 -> value.copy(phase = RtcState.FAILED, reason = "ice_failed")
                        5 -> value.copy(phase = RtcState.ENDED, reason = "ice_closed")
                        else -> value
                    }
                }
                val offerSdp = customData["sdp"]?.jsonPrimitive?.contentOrNull
                // An offer without an sdp installs the callbacks but leaves the state unchanged.
                if (offerSdp != null) {
                    // setRemoteDescription returns Unit, so the run branch below runs only when
                    // there is no peer connection.
                    rtcPeerEngine.peerConnection?.setRemoteDescription(
                        object : SdpObserver {
                            override fun onCreateSuccess(description: SessionDescription?) = Unit
                            // Buffered candidates are added first, because a candidate given
                            // before the remote description has nothing to attach to. The answer
                            // is then requested, and the remote offer is counted only after the
                            // description has been set.
                            override fun onSetSuccess() {
                                drainPendingCandidates()
                                createAnswer()
                                // The snapshot is read again here because this callback runs
                                // later, and other signals may have changed the state since the
                                // frame arrived.
                                stateFlow.value = stateFlow.value.copy(
                                    lastSignalType = msgType,
                                    remoteOfferCount = stateFlow.value.remoteOfferCount + 1
                                )
                            }
                            override fun onCreateFailure(error: String?) = Unit
                            // A failed set records the failure but sends no answer, so the peer is
                            // never told.
                            override fun onSetFailure(error: String?) {
                                stateFlow.value = stateFlow.value.copy(
                                    phase = RtcState.FAILED,
                                    reason = "set_remote_offer_failed"
                                )
                            }
                        },
                        SessionDescription(SessionDescription.Type.OFFER, offerSdp)
                    ) ?: run {
                        stateFlow.value = stateFlow.value.copy(
                            phase = RtcState.FAILED,
                            reason = "set_remote_offer_failed"
                        )
                    }
                }
            }
            CHANNEL_ANSWER, GROUP_ANSWER -> {
                val answerSdp = customData["sdp"]?.jsonPrimitive?.contentOrNull
                if (answerSdp != null) {
                    rtcPeerEngine.peerConnection?.setRemoteDescription(
                        object : SdpObserver {
                            override fun onCreateSuccess(description: SessionDescription?) = Unit
                            // A set answer leaves the call in NEGOTIATING; the ICE state callback
                            // moves it to CONNECTED later.
                            override fun onSetSuccess() {
                                drainPendingCandidates()
                                stateFlow.value = stateFlow.value.copy(
                                    phase = RtcState.NEGOTIATING,
                                    lastSignalType = msgType,
                                    remoteAnswerCount = stateFlow.value.remoteAnswerCount + 1
                                )
                            }
                            override fun onCreateFailure(error: String?) = Unit
                            override fun onSetFailure(error: String?) {
                                stateFlow.value = stateFlow.value.copy(
                                    phase = RtcState.FAILED,
                                    reason = "set_remote_answer_failed"
                                )
                            }
                        },
                        SessionDescription(SessionDescription.Type.ANSWER, answerSdp)
                    ) ?: run {
                        // This writes over the snapshot taken when the frame arrived, not over the
                        // latest value.
                        stateFlow.value = current.copy(
                            phase = RtcState.FAILED,
                            reason = "set_remote_answer_failed"
                        )
                    }
                }
            }
            CHANNEL_CANDIDATE, GROUP_CANDIDATE -> {
                val candidateSdp = customData["candidate"]?.jsonPrimitive?.contentOrNull
                val sdpMid = customData["mid"]?.jsonPrimitive?.contentOrNull
                val mLineIndex = customData["mLineIndex"]?.jsonPrimitive?.intOrNull
                // A candidate that lacks any of its three fields is dropped and not counted.
                if (candidateSdp != null && sdpMid != null && mLineIndex != null) {
                    val ice = Triple(candidateSdp, sdpMid, mLineIndex)
                    // The remote candidate count rises even when the candidate is only buffered.
                    stateFlow.value = stateFlow.value.copy(
                        lastSignalType = msgType,
                        remoteCandidateCount = stateFlow.value.remoteCandidateCount + 1
                    )
                    if (rtcPeerEngine.peerConnection?.remoteDescription != null) {
                        // addIceCandidate takes (candidate, mLineIndex, mid), so the triple is
                        // passed in the order first, third, second.
                        rtcPeerEngine.addIceCandidate(ice.first, ice.third, ice.second)
                    } else {
                        // 候选可能早于远端 SDP 到达，先缓存，等待 setRemoteDescription 完成后再落地。
                        synchronized(pendingCandidates) { pendingCandidates.add(ice) }
                        // A description set since the check above may have been drained already,
                        // so the buffer is drained here too.
                        if (rtcPeerEngine.peerConnection?.remoteDescription != null) drainPendingCandidates()
                    }
                }
            }
            else -> {
                // Unknown types only record lastSignalType.
                stateFlow.value = current.copy(lastSignalType = msgType)
            }
        }
    }

    /**
     * Hands the buffered candidates to the connection. The buffer is taken under its lock, but they
     * are added outside it: adding waits for the signaling thread, which drains here as well.
     */
    private fun drainPendingCandidates() {
        // The list is copied and cleared under the lock, so two drains running at once never add
        // the same candidate twice.
        synchronized(pendingCandidates) { pendingCandidates.toList().also { pendingCandidates.clear() } }
            .forEach { rtcPeerEngine.addIceCandidate(it.first, it.third, it.second) }
    }

    fun createOffer() {
        // Without a peer connection no offer is made and the state does not change.
        val pc = rtcPeerEngine.peerConnection ?: return
        pc.createOffer(SdpCallbackObserver({ sdp: String? ->
            if (sdp.isNullOrBlank()) {
                stateFlow.value = stateFlow.value.copy(
                    phase = RtcState.FAILED,
                    reason = "create_offer_failed"
                )
                return@SdpCallbackObserver
            }

            val ok = sendSignal(
                type = selectByMode(CHANNEL_OFFER, GROUP_OFFER),
                customData = mapOf("sdp" to sdp)
            )
            // sendSignal has already set send_signal_failed_<type>; this replaces that reason with
            // send_offer_failed, and phase stays FAILED.
            if (!ok) {
                stateFlow.value = stateFlow.value.copy(
                    phase = RtcState.FAILED,
                    reason = "send_offer_failed"
                )
            }
        }, pc, 1), MediaConstraints())
    }

    fun createAnswer() {
        val pc = rtcPeerEngine.peerConnection ?: return
        // Called from the offer path after the remote offer is set; without a peer connection it
        // returns silently.
        pc.createAnswer(SdpCallbackObserver({ sdp: String? ->
            if (sdp.isNullOrBlank()) {
                stateFlow.value = stateFlow.value.copy(
                    phase = RtcState.FAILED,
                    reason = "create_answer_failed"
                )
                return@SdpCallbackObserver
            }

            val ok = sendSignal(
                type = selectByMode(CHANNEL_ANSWER, GROUP_ANSWER),
                customData = mapOf("sdp" to sdp)
            )
            // On failure the reason send_signal_failed_<type> from sendSignal is replaced by
            // send_answer_failed.
            if (!ok) {
                stateFlow.value = stateFlow.value.copy(
                    phase = RtcState.FAILED,
                    reason = "send_answer_failed"
                )
            }
        }, pc, 0), MediaConstraints())
    }

    /**
     * The keys "candidate", "mid" and "mLineIndex" match the ones the candidate branch of
     * processIncomingMessage reads.
     */
    fun sendCandidate(mLineIndex: Int, candidate: String, mid: String): Boolean {
        return sendSignal(
            type = selectByMode(CHANNEL_CANDIDATE, GROUP_CANDIDATE),
            customData = mapOf(
                "candidate" to candidate,
                "mid" to mid,
                "mLineIndex" to mLineIndex
            )
        )
    }

    /**
     * 发送信令，并按类型更新本地 offer/answer/candidate 计数
     */
    fun sendSignal(type: Int, customData: Map<String, Any?>): Boolean {
        // transmit can write its own failure reason first; the snapshot is read after it, so that
        // reason is overwritten below.
        val sent = transmit(type, customData)
        val current = stateFlow.value
        // Example: a private answer sent successfully sets phase NEGOTIATING, adds one to
        // localAnswerCount and sets lastSignalType to CHANNEL_ANSWER.
        return if (sent) {
            when (type) {
                CHANNEL_OFFER, GROUP_OFFER -> stateFlow.value = current.copy(
                    phase = RtcState.NEGOTIATING,
                    localOfferCount = current.localOfferCount + 1,
                    lastSignalType = type
                )
                CHANNEL_ANSWER, GROUP_ANSWER -> stateFlow.value = current.copy(
                    phase = RtcState.NEGOTIATING,
                    localAnswerCount = current.localAnswerCount + 1,
                    lastSignalType = type
                )
                CHANNEL_CANDIDATE, GROUP_CANDIDATE -> stateFlow.value = current.copy(
                    localCandidateCount = current.localCandidateCount + 1,
                    lastSignalType = type
                )
                else -> stateFlow.value = current
            }
            true
        } else {
            // Example: with no user, transmit sets send_signal_without_user, and this then
            // replaces it with send_signal_failed_ followed by the type code.
            stateFlow.value = current.copy(
                phase = RtcState.FAILED,
                reason = "send_signal_failed_$type"
            )
            false
        }
    }

    fun transmit(type: Int, customData: Map<String, Any?>): Boolean {
        val current = stateFlow.value
        // 用户信息未就绪时拒绝发送。
        val senderId = currentUserId
        // The check reads currentUserId once into senderId, so the id that is checked is the same
        // id that is sent.
        if (senderId <= 0L) {
            stateFlow.value = current.copy(
                phase = RtcState.FAILED,
                reason = "send_signal_without_user"
            )
            Timber.tag("RtcSignal").w("event=rtc_signal_send_blocked reason=user_not_ready type=%d", type)
            return false
        }

        // 目标用户 / 群组未就绪时拒绝发送。
        if (current.targetId <= 0L) {
            stateFlow.value = current.copy(
                phase = RtcState.FAILED,
                reason = "send_signal_without_target"
            )
            Timber.tag("RtcSignal").w("event=rtc_signal_send_blocked reason=target_not_ready type=%d", type)
            return false
        }

        // The command type follows the mode, while the signal code inside the payload comes from
        // the caller.
        val frameType = if (current.isGroup) IMCmdType.GROUP_MESSAGE else IMCmdType.PRIVATE_MESSAGE
        val payload = buildMap<String, Any?> {
            // RTC 消息类型
            put("type", type)
            // The same values go under several keys, so the receiver can find them under whichever
            // name it reads; processIncomingMessage reads type first and then messageType.
            put("messageType", type)

            // 发送者 ID
            put("sendId", senderId)
            put("senderId", senderId)
            put("fromId", senderId)
            // Adds the sending time in epoch milliseconds.
            put("timestamp", System.currentTimeMillis())

            // 接收者/群组 ID
            if (current.isGroup) {
                put("groupId", current.targetId)
            } else {
                put("recvId", current.targetId)
                put("receiveId", current.targetId)
                put("toId", current.targetId)
            }

            // 自定义数据合并到顶层
            customData.forEach { (k, v) -> put(k, v) }
        }

        // A missing socket returns false without changing the state here; sendSignal then marks
        // the failure.
        val client = signalClient.socket ?: return false
        // The result is whatever the socket's send reports, and sendSignal counts the signal as
        // sent only when it is true.
        return client.send(MessageContentFormatter.encodeCommand(signalClient.moshi, frameType, payload))
    }

    fun selectByMode(privateType: Int, groupType: Int): Int {
        // Reads the mode at call time, so a group offer received earlier switches every later
        // outgoing code to the group family.
        return if (stateFlow.value.isGroup) groupType else privateType
    }

    /**
     * 重置 WebRTC 会话状态
     * @param reason 重置原因
     */
    fun reset(reason: String?) {
        // The connection is closed before the callbacks are cleared, and nothing here clears
        // isGroup or targetId, so the snapshot keeps the last mode and target.
        rtcPeerEngine.close()
        rtcPeerEngine.onIceCandidate = null
        rtcPeerEngine.onIceConnectionState = null
        rtcPeerEngine.videoEnabled = false

        currentSessionId = null
        pendingRemoteOfferSdp = null
        synchronized(pendingCandidates) { pendingCandidates.clear() }
        val current = stateFlow.value
        // An IDLE session keeps even its reason unchanged. Only "session_cleared" moves the phase
        // to ENDED; any other reason keeps the phase and just records the reason, so a CONNECTED
        // session reset with "timeout" stays CONNECTED.
        if (current.phase != RtcState.IDLE) {
            stateFlow.value = current.copy(
                phase = if (reason == "session_cleared") RtcState.ENDED else current.phase,
                reason = reason
            )
        }
    }

    // 单聊 / 群聊信令的 messageType
    private companion object {
        /**
         * Both families are accepted on receive whatever the mode; selectByMode picks the family
         * only for outgoing signals and the session-id fallback.
         */
        const val CHANNEL_OFFER = 107
        const val CHANNEL_ANSWER = 108
        const val CHANNEL_CANDIDATE = 109
        const val GROUP_OFFER = 208
        const val GROUP_ANSWER = 209
        const val GROUP_CANDIDATE = 210
    }
}
