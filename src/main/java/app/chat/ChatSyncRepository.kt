package app.chat

import app.events.FriendRequestEvents
import app.messages.maxSeq
import app.network.ApiCaller
import app.prefs.AuthStore
import app.prefs.MessageIdStore
import app.prefs.NoticeStore
import app.reflect.parameterizedTypeOf
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

// Runs the offline message pulls for private and system messages, and derives
// the largest message id from a batch.
class ChatSyncRepository(
    wsClient: WsClient,
    private val loginInfoStore: AuthStore,
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val moshi: Moshi,
    private val db: KxAppDatabase,
    private val messageApi: MessageApi,
    private val apiCaller: ApiCaller,
    private val groupDao: GroupDao,
    private val squareNoticeStore: NoticeStore,
    private val messageMaxIdStore: MessageIdStore,
    private val friendRequestEvents: FriendRequestEvents,
    private val contactSyncRepository: ContactSyncRepository,
    private val appScope: CoroutineScope,
    private val activeConversationTracker: ActiveConversationTracker,
) {
    private val mapType = parameterizedTypeOf(Map::class.java, String::class.java, Any::class.java)
    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()
    private val pendingFlag = MutableStateFlow(false)
    private val pendingItems = ArrayList<Any?>()
    private val syncMutex = Mutex()
    private val pullMutex = Mutex()

    companion object {
        private val syncMessageTypes = setOf(
            MessageType.FRIEND_REQ_APPLY.code,
            MessageType.FRIEND_REQ_APPROVE.code,
            MessageType.FRIEND_REQ_REJECT.code,
            MessageType.FRIEND_REQ_RECALL.code,
            MessageType.FRIEND_NEW.code,
            MessageType.FRIEND_DEL.code,
            MessageType.FRIEND_ONLINE.code,
            MessageType.FRIEND_DND.code,
            MessageType.FRIEND_TOP.code,
            MessageType.GROUP_NEW.code,
            MessageType.GROUP_DEL.code,
            MessageType.GROUP_DND.code,
            MessageType.GROUP_TOP.code,
            MessageType.GROUP_ALL_MUTED.code,
            MessageType.GROUP_MEMBER_MUTED.code,
            MessageType.GROUP_MEMBER_UPDATE.code,
            MessageType.GROUP_APPLY_TIP.code,
        )

        // Returns the largest id in messages, or 0 for an empty list. Each message uses the first
        // key present among id, serverId, msgId and messageId, and counts as 0 if none is present.
        // Example: ids 12 and 30 plus a map with only msgId 25 give 30.
        private fun maxMessageId(messages: List<Map<String, Any?>>): Long {
            var max: Long? = null
            for (message in messages) {
                val id = message.longOrNull("id")
                    ?: message.longOrNull("serverId")
                    ?: message.longOrNull("msgId")
                    ?: message.longOrNull("messageId")
                    ?: 0L
                // Starting from null lets the first message set max, so a batch of only negative
                // ids still returns its largest id.
                if (max == null || max < id) {
                    max = id
                }
            }
            return max ?: 0L
        }

        // Same rule and key order as maxMessageId.
        private fun maxIdFromMessages(messages: List<Map<String, Any?>>): Long {
            var max: Long? = null
            for (message in messages) {
                val id = message.longOrNull("id")
                    ?: message.longOrNull("serverId")
                    ?: message.longOrNull("msgId")
                    ?: message.longOrNull("messageId")
                    ?: 0L
                if (max == null || max < id) {
                    max = id
                }
            }
            return max ?: 0L
        }
    }

    // Pulls private offline messages page by page starting at minId and appends them to collected.
    internal suspend fun pullPrivate(accountId: Long, minId: Long, collected: MutableList<Map<String, Any?>>) {
        // If sync is not expected for this account, nothing is requested and collected is left
        // unchanged.
        if (!isSyncExpected(accountId)) return
        Timber.d("syncOfflineMessages: pullPrivate minId=%d", minId)
        // A failed page is logged, not thrown, and pages already added to collected stay there.
        runCatching {
            val res: List<Map<String, Any?>> = apiCaller.requireData {
                messageApi.pullOfflineMessages(minId)
            }
            // Checked again after the suspending call; if it fails, this page is dropped and
            // paging stops.
            if (isSyncExpected(accountId)) {
                Timber.d("syncOfflineMessages: pullPrivate res size=%d", res.size)
                if (res.isNotEmpty()) {
                    collected.addAll(res)
                    val nextId = maxMessageId(res)
                    // Recursing only when the id grew stops the paging on a page that brings
                    // nothing newer. Example: minId 40 with page ids 38 and 40 stops here.
                    if (nextId > minId) {
                        pullPrivate(accountId, nextId, collected)
                    }
                }
            }
        }.onFailure { throwable ->
            Timber.w(throwable, "sync private offline failed")
        }
    }

    // Pulls system offline messages page by page starting at minSeq and appends them to collected as maps.
    internal suspend fun pullSystem(accountId: Long, minSeq: Long, collected: MutableList<Map<String, Any?>>) {
        if (!isSyncExpected(accountId)) return
        Timber.d("syncOfflineMessages: pullSystem minSeq=%d", minSeq)
        // A failed page is logged, not thrown, and earlier pages stay in collected.
        runCatching {
            val res: List<SystemMessageDto> = apiCaller.requireData {
                messageApi.pullOfflineSystemMessages(minSeq)
            }
            // Checked again after the suspending call; if it fails, this page is dropped and
            // paging stops.
            if (isSyncExpected(accountId)) {
                Timber.d("syncOfflineMessages: pullSystem res size=%d", res.size)
                if (res.isNotEmpty()) {
                    for (message in res) {
                        collected.add(message.toSystemMessageMap())
                    }
                    val nextSeq = maxSeq(res)
                    // Same stop rule as pullPrivate, using the value from maxSeq.
                    if (nextSeq > minSeq) {
                        pullSystem(accountId, nextSeq, collected)
                    }
                }
            }
        }.onFailure { throwable ->
            Timber.w(throwable, "sync system offline failed")
        }
    }
}
