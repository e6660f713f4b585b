package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.auth.AuthRepository
import app.call.ui.RtcEventHandler
import app.call.ui.RtcInvite
import app.call.ui.RtcSessionState
import app.call.ui.RtcSignalingEngine
import app.call.ui.RtcState
import app.chat.ChatSyncRepository
import app.chat.ContactSyncRepository
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.prefs.AuthStore
import app.prefs.NoticeStore
import app.prefs.PrivacyStore
import app.message.MessageContentFormatter
import app.update.AppUpdateInfo
import app.update.UpdateRepository
import app.websocket.Tick
import app.websocket.WsClient
import app.websocket.WsEvent
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.FriendDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.SquareNoticeApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Drives the app root UI state, incoming call invites and the reply to a call; all background work
 * runs in viewModelScope.
 */
@OptIn(FlowPreview::class)
@HiltViewModel
class RtcCallViewModel @Inject constructor(
    val loginInfoStore: AuthStore,
    val privacyConsentStore: PrivacyStore,
    internal val authRepository: AuthRepository,
    private val wsClient: WsClient,
    private val rtcSignalCoordinator: RtcSignalingEngine,
    private val conversationDao: ConversationDao,
    private val friendDao: FriendDao,
    private val groupDao: GroupDao,
    internal val chatSyncRepository: ChatSyncRepository,
    internal val contactSyncRepository: ContactSyncRepository,
    private val squareNoticeStore: NoticeStore,
    private val squareNoticeApi: SquareNoticeApi,
    val friendApi: FriendApi,
    private val friendRequestEvents: FriendRequestEvents,
    val apiCaller: ApiCaller,
    internal val appUpdateChecker: UpdateRepository
) : ViewModel() {
    /**
     * Set only while a conversation sync runs, so a second login transition skips instead of
     * starting an overlapping sync.
     */
    @Volatile
    private var isSyncing = false

    /**
     * Set when FrameCollector handles a Tick (it emits the session notice itself), so
     * SessionNoticeRollout skips its next notice; a new invite or a new session clears it.
     */
    internal var skipNextSessionNotice = false

    /**
     * Recorded only after a successful conversation sync and reset to 0 on logout.
     */
    internal var lastSyncTime: Long = 0L

    /**
     * Written when the call session reaches ENDED or FAILED.
     */
    @Volatile
    private var lastCallEndedAt: Long = 0L

    /** When the last session notice (RtcNotice.Default) was emitted (elapsed realtime). */
    internal var lastEventTime: Long = 0L

    /** Set once UpdateCheckCollector has started its one update check. */
    internal var isStarted = false

    val mutableUpdateInfo = MutableStateFlow<AppUpdateInfo?>(null)
    val updateInfo = mutableUpdateInfo.asStateFlow()

    /**
     * One buffer slot lets emit return without waiting on a slow collector; with no collector the
     * event is dropped.
     */
    internal val mutableEvents = MutableSharedFlow<RtcNotice>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

    /** Each call session that reached ENDED or FAILED; the root UI closes the shown invite. */
    val callEnds = MutableSharedFlow<RtcSessionState>(extraBufferCapacity = 1)

    val loggedInState: Flow<Boolean> = loginInfoStore.store.map { it != null }

    val mutableCounter: MutableStateFlow<Int>

    val uiState: StateFlow<AppRootUiState>

    init {
        // The first conversation update passes straight through, later ones are debounced.
        val conversationUpdates = conversationDao.observeTotalUnreadCount()
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
        // Both branches read one shared DAO subscription, and drop(1) skips the value take(1)
        // already passed. onStart supplies 0 so combine can emit before the first query result.
        val unreadTotal = merge(
            conversationUpdates.take(1),
            conversationUpdates.drop(1).debounce(50L)
        ).onStart { emit(0) }

        // Pending friend-request count, written by refreshFriendRequestCount.
        mutableCounter = MutableStateFlow(0)

        // combine emits only after every source has a value; until then observers see the default
        // AppRootUiState().
        uiState = combine(
            loginInfoStore.store,
            privacyConsentStore.store,
            unreadTotal,
            squareNoticeStore.unreadCount,
            mutableCounter
        ) { login, privacy, count, square, refresh ->
            if (login == null) {
                AppRootUiState(
                    isLoading = false,
                    loggedIn = false,
                    privacyLoaded = true,
                    privacyAccepted = privacy,
                    totalUnreadCount = count,
                    squareNoticeUnread = square,
                    friendRequestPendingCount = refresh
                )
            } else {
                AppRootUiState(
                    isLoading = false,
                    loggedIn = true,
                    privacyLoaded = true,
                    privacyAccepted = privacy,
                    totalUnreadCount = count,
                    squareNoticeUnread = square,
                    friendRequestPendingCount = refresh
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = AppRootUiState()
        )

        viewModelScope.launch {
            // A new invite goes to the root UI as a notice (queued there for the invite dialog)
            // and clears skipNextSessionNotice.
            rtcSignalCoordinator.incomingInvites.collect { invite ->
                skipNextSessionNotice = false
                mutableEvents.emit(RtcInviteNotice(invite))
            }
        }
        viewModelScope.launch {
            loggedInState.distinctUntilChanged().collect { loggedIn ->
                if (!loggedIn) {
                    lastSyncTime = 0L
                }
            }
        }
        viewModelScope.launch {
            friendRequestEvents.events.collect { refreshFriendRequestCount(this@RtcCallViewModel) }
        }
        viewModelScope.launch {
            // WebSocket frames go into the chat store; each LOGGED_IN starts an offline resync.
            wsClient.events.collect(FrameCollector(this@RtcCallViewModel, this))
        }
        viewModelScope.launch {
            // The server's FORCE_LOGOUT shows the force-offline notice at the root.
            wsClient.events.filter { it == WsEvent.ForceLogout }.collect { mutableEvents.emit(RtcNotice.ForceOffline) }
        }
        viewModelScope.launch {
            // Each session's user id arms SessionNoticeRollout; a session that then ends
            // without a logout (AuthManager's Tick) shows the expiry notice once.
            val rollout = SessionNoticeRollout(Ref.BooleanRef(), Ref.LongRef(), this@RtcCallViewModel)
            merge(
                loginInfoStore.store.map { it?.userId }.distinctUntilChanged().filterNotNull().map { Triple(true, it, false) },
                wsClient.events.filter { it == Tick }.map { Triple(false, 0L, true) }
            ).collect { rollout(it) }
        }
        viewModelScope.launch {
            // Syncs on each false-to-true login transition; finally clears the flag even when the
            // sync throws.
            loggedInState.distinctUntilChanged().filter { it }.collect {
                if (isSyncing) return@collect
                isSyncing = true
                try {
                    chatSyncRepository.syncConversations()
                    lastSyncTime = System.currentTimeMillis()
                } finally {
                    isSyncing = false
                }
            }
        }
        viewModelScope.launch {
            loggedInState.distinctUntilChanged().filter { it }.collect {
                // Runs in its own coroutine so contact sync does not wait on conversation sync; the
                // one-time wipe of the local tables that a sync starts with goes first, else it could
                // remove the friends and groups stored here.
                chatSyncRepository.rebaseSystemSeqWatermark()
                contactSyncRepository.syncAll()
            }
        }
        viewModelScope.launch {
            // Runs once per view model instance; a found update is shown by the root UI.
            appUpdateChecker.checkForUpdate()?.let { mutableUpdateInfo.value = it }
        }
        viewModelScope.launch {
            // Either terminal phase clears the shown invite (callEnds).
            rtcSignalCoordinator.stateFlow.collect { session ->
                if (session.phase == RtcState.ENDED || session.phase == RtcState.FAILED) {
                    lastCallEndedAt = System.currentTimeMillis()
                    callEnds.emit(session)
                }
            }
        }
    }

    /** Pulls the offline messages missed while the WebSocket was down. */
    suspend fun reconnectResyncOnReconnect() = ReconnectResyncJob(this).run()

    /** The start route: the guide home with a stored session, else login. */
    suspend fun resolveStartDestination(): String = InitialRouteResolver(this).resolve()

    /** Stores the privacy consent (the first-start dialog's "允许"). */
    fun requestAgree() {
        viewModelScope.launch(block = PreferenceReadCoroutine(this))
    }

    /** Answers [invite] and opens its call screen, e.g. rtc/call/voice/private/42/7. */
    fun acceptInvite(invite: RtcInvite, navController: NavHostController) {
        respondToCall(invite, true)
        val route = "rtc/call/" + (if (invite.isVideo) "video" else "voice") + "/" +
            (if (invite.isGroup) "group" else "private") + "/" +
            invite.targetId + "/" + invite.inviterId
        navController.navigate(route)
    }

    fun rejectInvite(invite: RtcInvite) {
        respondToCall(invite, false)
    }

    /**
     * Starts a private call to [targetId] (a friend's card): sends the invite (100 voice / 101
     * video) and opens the call screen with this user as inviter, whose side then sends the offer.
     */
    fun startCall(targetId: Long, isVideo: Boolean, navController: NavHostController) {
        val me = rtcSignalCoordinator.currentUserId
        // Bound to the target but still IDLE, so the call screen starts the session.
        rtcSignalCoordinator.stateFlow.value = RtcSessionState(isVideo = isVideo, targetId = targetId, inviterId = me)
        rtcSignalCoordinator.transmit(if (isVideo) 101 else 100, emptyMap())
        navController.navigate("rtc/call/" + (if (isVideo) "video" else "voice") + "/private/" + targetId + "/" + me)
    }

    /**
     * Opens the apk link; a launch failure is only logged. A forced update keeps its prompt.
     */
    fun startUpdate(info: AppUpdateInfo, context: Context) {
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.onFailure { e ->
            Timber.w(e, "打开更新下载链接失败：${info.apkUrl}")
        }
        if (!info.forceUpdate) mutableUpdateInfo.value = null
    }

    fun dismissUpdate() {
        mutableUpdateInfo.value = null
    }

    /**
     * Accepting starts the peer engine, applies any cached offer and queued ICE candidates, then
     * sends the reply. Rejecting only sends the reply and marks the session ENDED.
     */
    fun respondToCall(invite: RtcInvite, accept: Boolean) {
        if (accept) {
            val weRtc = rtcSignalCoordinator.rtcPeerEngine
            val ok = weRtc.startSession(
                RtcEventHandler(rtcSignalCoordinator, 4),
                RtcEventHandler(rtcSignalCoordinator, 5),
                invite.isVideo
            )
            val state = if (ok) RtcState.NEGOTIATING else RtcState.FAILED
            val signalType = if (invite.isGroup) 201 else 102
            val stat = RtcSessionState(
                phase = state,
                isVideo = invite.isVideo,
                isGroup = invite.isGroup,
                targetId = invite.targetId,
                inviterId = invite.inviterId,
                lastSignalType = signalType,
                reason = if (ok) null else "peer_engine_start_failed"
            )
            // Published before the offer is applied, so the copy below builds on this state.
            rtcSignalCoordinator.stateFlow.value = stat
            if (ok) {
                val sid = rtcSignalCoordinator.pendingRemoteOfferSdp
                if (sid != null) {
                    val offerType = rtcSignalCoordinator.selectByMode(107, 208)
                    val set = weRtc.setRemoteSdp(offerType, sid)
                    val current = rtcSignalCoordinator.stateFlow.value
                    // remoteOfferCount is incremented whether or not the offer applied.
                    rtcSignalCoordinator.stateFlow.value = current.copy(
                        remoteOfferCount = current.remoteOfferCount + 1,
                        phase = if (set) RtcState.NEGOTIATING else RtcState.FAILED,
                        lastSignalType = offerType,
                        reason = if (set) null else "apply_cached_offer_failed"
                    )
                    // An answer is created only after the remote description is set.
                    if (set) rtcSignalCoordinator.createAnswer()
                }

                // Cleared even when there was no session id or applying failed, so a cached offer
                // is used at most once.
                rtcSignalCoordinator.pendingRemoteOfferSdp = null
                // Copied before clearing so the loop works on a fixed list; the Triple fields go
                // in as first, third, second.
                val list = rtcSignalCoordinator.pendingCandidates.toList()
                rtcSignalCoordinator.pendingCandidates.clear()
                list.forEach { weRtc.addIceCandidate(it.first, it.third, it.second) }
            }
        }

        val currentUserId = rtcSignalCoordinator.currentUserId
        // Group replies use 201 accept / 202 reject; private replies use 102 / 103.
        val replyType = if (invite.isGroup) {
            if (accept) 201 else 202
        } else {
            if (accept) 102 else 103
        }
        val bizType = if (invite.isGroup) IMCmdType.GROUP_MESSAGE else IMCmdType.PRIVATE_MESSAGE
        // Works on a copy, so the invite's payload is unchanged; every alias key gets the same
        // value.
        val payload = invite.originalPayload.toMutableMap()
        payload["type"] = replyType
        payload["messageType"] = replyType
        if (currentUserId > 0L) {
            payload["sendId"] = currentUserId
            payload["senderId"] = currentUserId
            payload["fromId"] = currentUserId
        }
        // Group replies set no receiver fields; any from the original payload stay.
        if (!invite.isGroup) {
            payload["recvId"] = invite.targetId
            payload["receiveId"] = invite.targetId
            payload["toId"] = invite.targetId
        }
        val signalClient = rtcSignalCoordinator.signalClient
        val socket = signalClient.socket
        // A missing socket counts as a failed send.
        val sent = if (socket == null) {
            false
        } else {
            socket.send(MessageContentFormatter.encodeCommand(signalClient.moshi, bizType, payload))
        }
        Timber.tag("RtcSignal").i("event=rtc_signal_respond type=%d accept=%s targetId=%d ok=%s", replyType, accept, invite.targetId, sent)
        // A failed send marks FAILED even after a successful accept; a successful accept keeps the
        // phase set above.
        if (!sent) {
            rtcSignalCoordinator.stateFlow.value = rtcSignalCoordinator.stateFlow.value.copy(
                phase = RtcState.FAILED,
                reason = "send_response_failed"
            )
        } else if (!accept) {
            rtcSignalCoordinator.stateFlow.value = rtcSignalCoordinator.stateFlow.value.copy(
                phase = RtcState.ENDED,
                reason = "rejected",
                lastSignalType = replyType
            )
        }
    }

    companion object {
        private const val ROLLOUT_PERCENT = 100

        /** Whether [userId] falls into the enabled share of users, bucketed by `userId % 100`. */
        @JvmStatic
        fun isInRolloutBucket(userId: Long): Boolean {
            // Ids of 0 or below are never enabled. Example: userId 1234 lands in bucket 34,
            // enabled only if the percent is above 34; at 100 every positive id is enabled.
            var enabled = false
            if (userId > 0L) {
                val percent = ROLLOUT_PERCENT.coerceIn(0, 100)
                if (percent > 0 && (percent >= 100 || (userId % 100L + 100L) % 100L < percent)) {
                    enabled = true
                }
            }
            return enabled
        }
    }
}
