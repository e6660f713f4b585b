package app.chat

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.room.withTransaction
import app.events.FriendRequestEvents
import app.messages.maxSeq
import app.network.ApiCaller
import app.prefs.AuthStore
import app.prefs.IncrementCounterAction
import app.prefs.MessageIdStore
import app.prefs.NoticeStore
import app.preview.MessagePreviews
import app.ui.component.MessageEvents
import app.websocket.Frame
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.obmevio.kxmysc.android.core.network.dto.MessageAckRequest
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

// Runs the offline message pulls for private and system messages, and derives
// the largest message id from a batch.
class ChatSyncRepository(
    wsClient: WsClient,
    private val accountStore: AuthStore,
    val conversationDao: ConversationDao,
    val messageDao: MessageDao,
    private val moshi: Moshi,
    private val database: KxAppDatabase,
    val messageApi: MessageApi,
    val apiCaller: ApiCaller,
    private val groupDao: GroupDao,
    private val preferences: NoticeStore,
    private val dataStore: MessageIdStore,
    private val friendRequestEvents: FriendRequestEvents,
    val notifier: ContactSyncRepository,
    private val scope: CoroutineScope,
    private val activeChatTracker: ObservableLoadingState,
) {
    // Map<String, Any?> type used to decode JSON object payloads.
    private val mapType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    // True while an offline sync runs; frame side effects that the sync itself covers are skipped.
    val syncRunningFlow = MutableStateFlow(false)
    /**
     * Read-only view of syncRunningFlow for observers; writes go through syncRunningFlow itself.
     */
    val syncStatus: StateFlow<Boolean> = syncRunningFlow.asStateFlow()
    // UI barrier: while true, incoming frames are queued in pendingFrames instead of handled.
    val uiBarrierFlow = MutableStateFlow(false)
    /**
     * Returns the same MutableStateFlow as uiBarrierFlow, so holders of this property can also
     * change the barrier.
     */
    val uiBarrier: MutableStateFlow<Boolean> get() = uiBarrierFlow
    /**
     * Filled by enqueue and emptied by the drain loop in syncOfflineMessages; every shown access
     * happens under mutex, because an ArrayList is not safe for concurrent use.
     */
    private val pendingFrames = ArrayList<Frame>()
    /**
     * syncMutex lets only one sync run at a time. mutex guards pendingFrames and the final
     * uiBarrierFlow drop during the drain.
     */
    private val syncMutex = Mutex()
    /**
     * enqueue's barrier check and the drain's final barrier drop take this same lock. A frame is
     * therefore either queued before the drain sees the list empty, or arrives after the barrier
     * is down and is handled directly; it is never left stranded in the list.
     */
    val mutex = Mutex()
    /** Lets one rebase run at a time, so the contact sync's and a sync's calls wipe the tables once. */
    private val rebaseMutex = Mutex()

    /**
     * Stateless helpers shared by the pulls, the watermark code and the mention logic.
     */
    companion object {
        // A frame whose type is in this set never becomes a chat row: handleFrame applies that
        // type's side effects and returns early.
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

        // Each entry's id is taken from the first key present among id, serverId, msgId and
        // messageId, and an entry with none of them counts as 0. Example: entries {id=5},
        // {serverId=9} and {} give 5, 9 and 0, so the result is 9. An empty list gives 0.
        private fun maxMessageId(messages: List<Map<String, Any?>>): Long {
            var max: Long? = null
            for (message in messages) {
                val id = message.getLong("id")
                    ?: message.getLong("serverId")
                    ?: message.getLong("msgId")
                    ?: message.getLong("messageId")
                    ?: 0L
                // max is null only before the first entry, so the first id is always taken even
                // when it is 0.
                if (max == null || max < id) {
                    max = id
                }
            }
            return max ?: 0L
        }

        // Same key order and the same 0 fallbacks as maxMessageId; bumpWatermarksFromRaws uses it
        // to work out the private and group maxima.
        private fun maxIdFromMessages(messages: List<Map<String, Any?>>): Long {
            var max: Long? = null
            for (message in messages) {
                val id = message.getLong("id")
                    ?: message.getLong("serverId")
                    ?: message.getLong("msgId")
                    ?: message.getLong("messageId")
                    ?: 0L
                if (max == null || max < id) {
                    max = id
                }
            }
            return max ?: 0L
        }

        /**
         * 计算会话的 @我 / @所有人 标记，返回 (atMe, atAll)。
         * 只有群消息（conversationType == 2）且 trackMentions 为 true、myId 不为空、消息未被读过或撤回时才看 @ 列表；
         * 其余情况沿用会话已有的标记。
         */
        fun computeMentionFlags(
            existing: ConversationEntity?,
            message: ParsedMessage,
            myId: Long?,
            trackMentions: Boolean,
        ): Pair<Boolean, Boolean> {
            // The conversation's current flags are the default result whenever the message cannot
            // add a mention.
            val alreadyAtMe = existing?.atMe == true
            val alreadyAtAll = existing?.atAll == true
            // Only group conversations (type 2, the type handleFrame gives "g_" keys) carry
            // mentions.
            if (message.conversationType != 2) {
                return Pair(alreadyAtMe, alreadyAtAll)
            }
            // handleFrame passes isIncoming as trackMentions, so the user's own messages never
            // raise a mention, and a signed-out session (myId null) never does either.
            if (isRecalled(message) || !trackMentions || myId == null) {
                return Pair(alreadyAtMe, alreadyAtAll)
            }
            // Flags only switch on here and are never cleared. Example: atUserIds [7, -1] with
            // myId 7 gives (true, true); [8] with myId 7 keeps whatever the conversation already
            // had.
            val atUsers = mentionedIds(message.rawData)
            val mentionedMe = if (atUsers.contains(myId)) true else alreadyAtMe
            val mentionedAll = if (atUsers.contains(-1L)) true else alreadyAtAll
            return Pair(mentionedMe, mentionedAll)
        }

        // A status of READED or RECALL both count; a missing or non-numeric status gives false.
        fun isRecalled(message: ParsedMessage): Boolean {
            val status = message.rawData.getInt("status")
            return status == MessageStatus.READED.code || status == MessageStatus.RECALL.code
        }

        // Reads atUserIds or, failing that, at_user_ids. A list, a comma-separated string or a
        // single number are accepted. Example: "3, 4,x" gives {3, 4}, because "x" does not parse
        // and is dropped. Any other shape, or a missing key, gives an empty set.
        fun mentionedIds(map: Map<String, Any?>): Set<Long> {
            return (map["atUserIds"] ?: map["at_user_ids"])
                ?.let { value ->
                    when (value) {
                        is Collection<*> -> value.mapNotNull { it.asLong() }.toSet()
                        is String -> value.split(",").mapNotNull { it.trim().asLong() }.toSet()
                        is Number -> setOf(value.toLong())
                        else -> emptySet()
                    }
                }
                .orEmpty()
        }

        // Numbers are truncated by toLong, so a JSON number decoded as 3.0 becomes 3. Strings must
        // hold a plain integer; anything else gives null.
        fun Any?.asLong(): Long? {
            return when (this) {
                is Number -> toLong()
                is String -> toLongOrNull()
                else -> null
            }
        }
    }

    // Pulls private offline messages page by page starting at minId and appends them to collected.
    internal suspend fun pullPrivate(accountId: Long, minId: Long, collected: MutableList<Map<String, Any?>>) {
        // The user is checked before the request, so a sync started for a user who has since
        // logged out fires no request.
        if (!isSyncExpected(accountId)) return
        Timber.d("syncOfflineMessages: pullPrivate minId=%d", minId)
        // Any failure is logged and ends this chain of pages. Pages already added to collected
        // stay there and are still saved by syncSince.
        runCatching {
            val res: List<Map<String, Any?>> = apiCaller.requireData {
                messageApi.loadPrivateOffline(minId)
            }
            // The check is repeated after the network round trip, because the account may change
            // while the request is in flight; in that case the page is dropped.
            if (isSyncExpected(accountId)) {
                Timber.d("syncOfflineMessages: pullPrivate res size=%d", res.size)
                if (res.isNotEmpty()) {
                    collected.addAll(res)
                    // The next page starts at the page's largest id. Example: minId 100 and a page
                    // with ids 101..150 fetch again from 150. An empty page, or one whose ids do
                    // not exceed minId, ends the recursion, so a server that repeats the same page
                    // cannot loop forever.
                    val nextId = maxMessageId(res)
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
        // Same user checks before and after the request as pullPrivate.
        if (!isSyncExpected(accountId)) return
        Timber.d("syncOfflineMessages: pullSystem minSeq=%d", minSeq)
        // Failures are logged and stop the chain; pages gathered earlier are kept.
        runCatching {
            val res: List<SystemMessageDto> = apiCaller.requireData {
                messageApi.loadSystemOffline(minSeq)
            }
            if (isSyncExpected(accountId)) {
                Timber.d("syncOfflineMessages: pullSystem res size=%d", res.size)
                if (res.isNotEmpty()) {
                    for (message in res) {
                        // Each DTO is stored as a map so the system stream has the same shape as
                        // the other two when it reaches OfflineMessageSaver and
                        // bumpWatermarksFromRaws.
                        collected.add(message.toSystemMessageMap())
                    }
                    // The value maxSeq gives for this page becomes the next minSeq; the chain
                    // stops when it does not exceed the current minSeq.
                    val nextSeq = maxSeq(res)
                    if (nextSeq > minSeq) {
                        pullSystem(accountId, nextSeq, collected)
                    }
                }
            }
        }.onFailure { throwable ->
            Timber.w(throwable, "sync system offline failed")
        }
    }

    /**
     * 拉取群离线消息：每页取回后以其中最大的消息 ID 作为下一页的 minId，直到没有更新的消息。
     */
    suspend fun syncGroupMessages(
        accountId: Long,
        minId: Long,
        out: MutableList<Map<String, Any?>>,
    ) {
        // Same abort rules as the other pulls: no request for a user who has logged out, and the
        // page is dropped if the account changed during the call.
        if (!isSyncExpected(accountId)) return
        Timber.d("syncOfflineMessages: pullGroup minId=%d", minId)
        runCatching {
            val page = apiCaller.requireData { messageApi.loadGroupOffline(minId = minId) }
            if (isSyncExpected(accountId)) {
                Timber.d("syncOfflineMessages: pullGroup res size=%d", page.size)
                if (page.isNotEmpty()) {
                    out.addAll(page)
                    // The same id key order as maxMessageId, done inline. On a non-empty page
                    // maxOfOrNull never returns null, so the trailing 0 is only a type fallback.
                    val maxId = page.maxOfOrNull { item ->
                        item.getLong("id")
                            ?: item.getLong("serverId")
                            ?: item.getLong("msgId")
                            ?: item.getLong("messageId")
                            ?: 0L
                    } ?: 0L
                    // Stops when the page brings no id above minId, which also ends a server that
                    // keeps returning old ids.
                    if (maxId > minId) {
                        syncGroupMessages(accountId, maxId, out)
                    }
                }
            }
        }.onFailure { Timber.w(it, "sync group offline failed") }
    }

    /**
     * 通知服务端离线消息已收到到 maxId。
     * - 单聊用单聊消息的最大 ID
     * - 群聊用群聊消息的最大 ID
     */
    suspend fun ackOfflineMessages(
        oneMessages: List<Map<String, Any?>>,
        groupMessages: List<Map<String, Any?>>,
    ) {
        // A max of 0 means nothing was pulled or no entry carried an id, so no ack is sent for
        // that stream.
        val privateMaxId = maxMessageId(oneMessages)
        val groupMaxId = maxMessageId(groupMessages)

        if (privateMaxId > 0L) {
            // Each ack is in its own try, so a failed private ack still lets the group ack run;
            // failures are only logged.
            try { apiCaller.requireData { ackOfflineTypeOne(privateMaxId) } } catch (t: Throwable) { Timber.w(t, "ackOffline private failed maxId=%d", privateMaxId) }
        }
        if (groupMaxId > 0L) {
            try { apiCaller.requireData { ackOfflineTypeTwo(groupMaxId) } } catch (t: Throwable) { Timber.w(t, "ackOffline group failed maxId=%d", groupMaxId) }
        }
    }

    /**
     * 本地历史消息保留策略。
     * - 时间：删除 retentionDays 天之前的消息
     * - 大小：按时间清理后数据库占用仍超过 maxBytes 时，继续删到 maxBytes * targetRatio 以下
     * 有删除且 freelist 超过 64MB 时回收空间。
     */
    suspend fun applyRetention(
        retentionDays: Int,
        maxBytes: Long,
        targetRatio: Double,
    ) {
        // Any failure in the three steps is logged and swallowed; batches already committed stay
        // deleted.
        try {
            var prunedByTime = 0
            var prunedBySize = 0

            // 1) 按时间清
            val cutoff = System.currentTimeMillis() - retentionDays.toLong() * 24L * 3600L * 1000L
            while (true) {
                // 分批循环删除。
                val pruned = database.withTransaction { OlderMessagesPruner(this@ChatSyncRepository, cutoff).prune() }
                if (pruned == 0) break
                prunedByTime += pruned
            }

            // 2) 按大小兜底清（时间清完后仍超过 maxBytes 才进一步裁掉最旧）。
            if (getUsedDatabaseBytes() > maxBytes) {
                // Example: maxBytes 100 MB with targetRatio 0.8 trims down to 80 MB, leaving
                // headroom before the next run triggers again.
                val target = (maxBytes * targetRatio).toLong()
                while (getUsedDatabaseBytes() > target) {
                    val pruned = database.withTransaction { OldestMessagesPruner(this@ChatSyncRepository).prune() }
                    // Stops when nothing is left to delete, even if the size is still above the
                    // target, so the loop cannot spin forever.
                    if (pruned == 0) break
                    prunedBySize += pruned
                }
            }

            // 3) 回收空间：freelist 超过 64MB 时才触发
            if (prunedByTime > 0 || prunedBySize > 0) {
                val freelist = readPragma("freelist_count")
                val pageSize = readPragma("page_size")
                // Example: 20,000 free pages of 4,096 bytes is 81,920,000 bytes, which is above
                // the 67,108,864-byte limit, so the file is compacted.
                if (freelist * pageSize > 64L * 1024L * 1024L) {
                    checkpointAndVacuum()
                }
            }
            // Logging happens only when something was deleted, so a run that changes nothing stays
            // quiet.
            if (prunedByTime > 0 || prunedBySize > 0) {
                Timber.d(
                    "applyRetention: pruned byTime=%d bySize=%d usedBytes=%d",
                    prunedByTime,
                    prunedBySize,
                    getUsedDatabaseBytes(),
                )
            }
        } catch (t: Throwable) {
            Timber.w(t, "applyRetention failed")
        }
    }

    /**
     * 把单条消息的 server id 写入对应的 offset key。
     *
     * - 类型映射：
     *     conversationType：1=PRIVATE / 2=GROUP / 3=SYSTEM
     *     [app.prefs.MessageIdStore] key：PRIVATE → [app.prefs.MessageIdStore.privateMsgMaxIdKey]
     *                                   GROUP   → [app.prefs.MessageIdStore.groupMsgMaxIdKey]
     *                                   SYSTEM  → [app.prefs.MessageIdStore.systemMsgMaxSeqNoKey]
     * - serverId 为空或 ≤ 0 一律跳过；写入失败只记日志。
     */
    internal suspend fun bumpOfflineWatermark(message: ParsedMessage) {
        // A missing or non-positive server id leaves every watermark untouched.
        val sid = message.serverId ?: return
        if (sid <= 0L) return
        try {
            // Conversation types other than 1, 2 and 3 write nothing.
            when (message.conversationType) {
                1 -> dataStore.setMaxId(MessageIdStore.privateMsgMaxIdKey, sid)
                2 -> dataStore.setMaxId(MessageIdStore.groupMsgMaxIdKey, sid)
                3 -> dataStore.setMaxId(MessageIdStore.systemMsgMaxSeqNoKey, sid)
            }
        } catch (e: Throwable) {
            Timber.w(e, "bump offline watermark failed type=%d sid=%d", message.conversationType, sid)
        }
    }

    /**
     * 从一批 IM 帧里抽取 msgId / seqNo 的 max，写入对应 offset key 作为本地 max，不回传服务端。
     *
     * private/group 的 id 依次从 id/serverId/msgId/messageId 里取第一个有值的。
     */
    internal suspend fun bumpWatermarks(items: List<Frame>) {
        // Each stream's maximum starts at 0 and is written only if it rises above 0, so a batch
        // with no usable ids stores nothing.
        var privateMax = 0L
        var groupMax = 0L
        var systemMax = 0L
        for (frame in items) {
            // Frames without a data map are skipped.
            val body = frame.data ?: continue
            when (frame.cmd) {
                IMCmdType.PRIVATE_MESSAGE,
                IMCmdType.GROUP_MESSAGE -> {
                    // A message frame carrying none of the four id keys is skipped rather than
                    // counted as 0.
                    val sid = body.getLong("id")
                        ?: body.getLong("serverId")
                        ?: body.getLong("msgId")
                        ?: body.getLong("messageId")
                        ?: continue
                    // Example: private frames with ids 40 and 42 plus a group frame with id 7 give
                    // privateMax 42 and groupMax 7.
                    if (frame.cmd == IMCmdType.PRIVATE_MESSAGE) privateMax = maxOf(privateMax, sid)
                    else groupMax = maxOf(groupMax, sid)
                }
                IMCmdType.SYSTEM_MESSAGE -> {
                    // system 取 seqNo
                    val seq = MessagePreviews.systemMessageId(body) ?: continue
                    systemMax = maxOf(systemMax, seq)
                }
                else -> continue
            }
        }
        // The three writes are independent; a throw from one skips the ones after it, and
        // bumpWatermarks has no catch of its own.
        if (privateMax > 0L) dataStore.setMaxId(MessageIdStore.privateMsgMaxIdKey, privateMax)
        if (groupMax > 0L) dataStore.setMaxId(MessageIdStore.groupMsgMaxIdKey, groupMax)
        if (systemMax > 0L) dataStore.setMaxId(MessageIdStore.systemMsgMaxSeqNoKey, systemMax)
    }

    /**
     * 直接基于离线拉取的原始 `List<Map<String, Any?>>`（private/group/system）算 max，
     * 写入对应 offset key；失败只记日志。
     *
     * system 一路用 [MessagePreviews.systemMessageId] 读 map。
     */
    internal suspend fun bumpWatermarksFromRaws(
        privateList: List<Map<String, Any?>>,
        groupList: List<Map<String, Any?>>,
        systemRaws: List<Map<String, Any?>>
    ) {
        // Unlike bumpWatermarks, failures here are caught and logged, so a failed write cannot
        // break syncSince after the data is already saved.
        try {
            val privateMax = maxIdFromMessages(privateList)
            val groupMax = maxIdFromMessages(groupList)
            // A system entry without a readable id counts as 0; an empty list gives 0, so nothing
            // is written.
            val systemMax = systemRaws.maxOfOrNull { MessagePreviews.systemMessageId(it) ?: 0L } ?: 0L
            if (privateMax > 0L) dataStore.setMaxId(MessageIdStore.privateMsgMaxIdKey, privateMax)
            if (groupMax > 0L) dataStore.setMaxId(MessageIdStore.groupMsgMaxIdKey, groupMax)
            if (systemMax > 0L) dataStore.setMaxId(MessageIdStore.systemMsgMaxSeqNoKey, systemMax)
        } catch (e: Throwable) {
            Timber.w(e, "bumpWatermarksFromRaws failed")
        }
    }

    /**
     * 手动触发 WAL checkpoint + VACUUM。
     * VACUUM 是重 IO 操作，调用方应使用后台线程。
     */
    internal fun checkpointAndVacuum() {
        // Runs on the writable connection, outside any transaction; SQLite refuses VACUUM inside
        // one, and applyRetention calls this after its transactions have ended.
        val db = database.openHelper.writableDatabase
        try {
            db.query("PRAGMA wal_checkpoint(TRUNCATE)").use { it.moveToFirst() }
            db.execSQL("VACUUM")
        } catch (e: Throwable) {
            Timber.w(e, "checkpointAndVacuum failed")
        }
    }

    /**
     * 已用空间 = (page_count - freelist_count) * page_size。
     */
    internal fun getUsedDatabaseBytes(): Long {
        // Example: page_count 30,000, freelist_count 5,000 and page_size 4,096 give 25,000 × 4,096
        // = 102,400,000 bytes in use.
        val pageCount = readPragma("page_count")
        val freelist = readPragma("freelist_count")
        val pageSize = readPragma("page_size")
        return (pageCount - freelist) * pageSize
    }

    /**
     * 被邀请进群：用 gid 反查本地 GroupEntity。
     *  - 未命中，或已退群/已解散 -> 跳过；
     *  - 否则插入或刷新 `g_${gid}` 会话，lastMessage 设为「您已加入群聊」，
     *    非免打扰时未读 +1。
     * thumb 缺失时兜底 headImage。
     */
    internal suspend fun ensureGroupConversation(gid: Long) {
        // Non-positive ids are ignored. A DAO failure is treated the same as a missing group.
        if (gid <= 0L) return
        val group = runCatching { groupDao.getById(gid) }.getOrNull() ?: run {
            Timber.d("ensureGroupConversationOnInvited: group not in local dao yet, skip gid=%s", gid)
            return
        }
        if (group.quit == true || group.dissolve == true) {
            Timber.d("ensureGroupConversationOnInvited: group quit/dissolve, skip gid=%s", gid)
            return
        }
        // The same "g_" key that handleFrame builds for group messages, so the live stream updates
        // this same row.
        val cid = "g_$gid"
        // title and avatar are used only when a new row is created; an existing row keeps its own.
        val title =
            group.showGroupName?.takeIf { it.isNotBlank() }
                ?: group.remarkGroupName?.takeIf { it.isNotBlank() }
                ?: group.name.takeIf { it.isNotBlank() }
                ?: "会话"
        val avatar =
            group.headImageThumb?.takeIf { it.isNotBlank() }
                ?: group.headImage
        val now = System.currentTimeMillis()
        val existing = conversationDao.getById(cid)
        // Example: an existing row with 3 unread and DND off becomes 4; if the row was marked
        // deleted it restarts at 1 and its mention flags are cleared.
        if (existing != null) {
            val wasDeleted = existing.deleted
            // 免打扰时不计未读
            val unreadDelta = if (group.isDnd == true) 0 else 1
            conversationDao.insert(
                existing.copy(
                    lastMessage = "您已加入群聊",
                    lastMessageType = MessageType.TIP_TEXT.code,
                    lastMessageTime = now,
                    // 会话曾被删除时未读重新计起
                    unreadCount = if (wasDeleted) unreadDelta else existing.unreadCount + unreadDelta,
                    top = group.isTop == true || existing.top,
                    dnd = group.isDnd == true || existing.dnd,
                    atMe = if (wasDeleted) false else existing.atMe,
                    atAll = if (wasDeleted) false else existing.atAll,
                    deleted = false,
                    updatedAt = now,
                ),
            )
        } else {
            conversationDao.insert(
                ConversationEntity(
                    id = cid,
                    type = 2,
                    targetId = gid,
                    title = title,
                    avatar = avatar,
                    lastMessage = "您已加入群聊",
                    lastMessageType = MessageType.TIP_TEXT.code,
                    lastMessageTime = now,
                    // 免打扰时不计未读
                    unreadCount = if (group.isDnd == true) 0 else 1,
                    top = group.isTop == true,
                    dnd = group.isDnd == true,
                    atMe = false,
                    atAll = false,
                    deleted = false,
                    updatedAt = now,
                ),
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseContentObject(frame: ParsedMessage): Map<String, Any?>? {
        val raw = frame.rawData["content"]
        return when {
            raw is Map<*, *> -> raw as Map<String, Any?>
            raw is String && raw.isNotBlank() -> try { moshi.adapter(Map::class.java).fromJson(raw) as? Map<String, Any?> } catch (_: Throwable) { null }
            else -> null
        }
    }

    /** Shows a message when a friend request was approved, rejected or
     *  recalled. An approval also starts follow-up work in a background
     *  coroutine so the caller isn't blocked. */
    fun handleFriendRequestReply(frame: ParsedMessage) {
        // The nicknames fall back to empty strings and then to the generic "对方" in each message.
        val content = parseContentObject(frame)
        val sendNick = content?.getString("sendNickName").orEmpty()
        val recvNick = content?.getString("recvNickName").orEmpty()
        val type = frame.messageType
        // The approval names recvNickName, the side that accepted, while a recall names
        // sendNickName, the side that withdrew. Any other type shows nothing.
        when (type) {
            MessageType.FRIEND_REQ_APPROVE.code -> {
                val actor = recvNick.ifBlank { "对方" }
                MessageEvents.emitMessage("$actor 通过了你的好友申请")
                // Launched on scope so the follow-up work outlives this call and doesn't
                // delay it.
                scope.launch { MailboxBasicsSyncer(this@ChatSyncRepository, frame).sync() }
            }
            MessageType.FRIEND_REQ_REJECT.code -> {
                val actor = recvNick.ifBlank { "对方" }
                MessageEvents.emitMessage("$actor 婉拒了你的好友申请")
            }
            MessageType.FRIEND_REQ_RECALL.code -> {
                val actor = sendNick.ifBlank { "对方" }
                MessageEvents.emitMessage("$actor 撤回了好友申请")
            }
        }
    }

    /** Group top message update. Only refreshes the top message fields of the
     *  group; it does not write to the message table. */
    suspend fun handleGroupTopMessage(frame: ParsedMessage) {
        // The id from the parsed message wins; the raw groupId field is the fallback.
        val groupId = frame.groupId ?: frame.rawData.getLong("groupId")
        if (groupId == null) {
            Timber.w("GROUP_TOP_MESSAGE frame missing groupId, raw=%s", frame.rawData)
            return
        }
        // Missing or blank content means the top message was cleared.
        val content = frame.rawData.getString("content").orEmpty()
        if (content.isBlank()) {
            groupDao.updateTopMessage(
                groupId = groupId,
                topMessageId = null,
                topMessageType = null,
                topMessageContent = null,
                topMessageSenderId = null,
                topMessageSenderName = null,
                topMessageTime = null,
            )
            return
        }
        // From here content is a non-blank JSON string.
        @Suppress("UNCHECKED_CAST")
        val obj = try { moshi.adapter<Any>(mapType).fromJson(content) as? Map<String, Any?> } catch (_: Throwable) { null }
        if (obj == null) {
            Timber.w("GROUP_TOP_MESSAGE content JSON parse failed: %s", content)
            return
        }
        // Without the pinned message's id nothing is written, so a half-formed frame never
        // overwrites a valid top message.
        val topId = obj.getLong("id") ?: run {
            Timber.w("GROUP_TOP_MESSAGE missing message id, raw=%s", obj)
            return
        }
        // JSON numbers are read as Long and narrowed; a missing type counts as plain text.
        val type = obj.getLong("type")?.toInt() ?: MessageType.TEXT.code
        groupDao.updateTopMessage(
            groupId = groupId,
            topMessageId = topId,
            topMessageType = type,
            topMessageContent = obj.getString("content"),
            topMessageSenderId = obj.getLong("sendId"),
            topMessageSenderName = obj.getString("sendNickName"),
            topMessageTime = obj.getLong("sendTime"),
        )
    }

    /** Turns the recalled message into a grey tip row ("…撤回了一条消息") and
     *  makes that tip the conversation's latest preview, keeping the user's
     *  conversation flags. */
    suspend fun handleMessageRecall(frame: ParsedMessage, currentUserId: Long?) {
        // The recalled message's id is read first from the frame content as text, then from the
        // messageId and msgId fields.
        val messageId = frame.preview?.toLongOrNull()
            ?: frame.rawData.getLong("messageId")
            ?: frame.rawData.getLong("msgId")
        // The original row is loaded only to compare its sender with the frame's sender.
        val deleted = if (messageId != null) messageDao.findByServerId(frame.conversationId, messageId) else null
        val sendNick = frame.rawData.getString("sendNickName")
        val sender = frame.senderId
        // Order matters. Own recall first; then a sender who differs from the original author
        // counts as an admin; then the private peer; in groups, the frame nickname, the member
        // lookup and a generic text. Example: user 9 recalls user 5's group message, giving the
        // admin text.
        val tipText = when {
            sender == currentUserId -> "你撤回了一条消息"
            deleted?.senderId?.let { prev -> sender?.let { it != prev } } == true -> "管理员撤回了一条消息"
            frame.conversationType == 1 -> "对方撤回了一条消息"
            else -> sendNick?.takeIf { it.isNotBlank() }?.let { "${it}撤回了一条消息" }
                ?: resolveGroupMemberName(frame.groupId ?: frame.rawData.getLong("groupId"), sender)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { "${it}撤回了一条消息" }
                ?: "有人撤回了一条消息"
        }
        // Without an id no message row is rewritten, but the conversation preview below is still
        // replaced by the tip.
        if (messageId != null) {
            messageDao.updateRecallState(
                frame.conversationId, messageId,
                MessageType.TIP_TEXT.code, MessageStatus.RECALL.code,
                tipText,
            )
        }
        // Keep the user's flags (top/DND/mentions/deleted) on the rewritten row.
        val prev = conversationDao.getById(frame.conversationId)
        // The row is rebuilt with unreadCount 0 and a null avatar. bumpUnread is set only when the
        // recall came from someone other than the user.
        conversationDao.upsert(
            ConversationEntity(
                id = frame.conversationId,
                type = frame.conversationType,
                targetId = frame.targetId,
                title = frame.title,
                avatar = null,
                lastMessage = tipText,
                lastMessageType = MessageType.TIP_TEXT.code,
                lastMessageTime = frame.sendTime,
                unreadCount = 0,
                top = prev?.top ?: false,
                dnd = prev?.dnd ?: false,
                atMe = prev?.atMe ?: false,
                atAll = prev?.atAll ?: false,
                deleted = prev?.deleted ?: false,
                updatedAt = System.currentTimeMillis(),
            ),
            bumpUnread = sender != null && sender != currentUserId,
        )
    }

    /** Updates read/receipt flags on previously sent messages. Two cases:
     *
     *  - PRIVATE without a message id: only handled when `recvId == me`, then
     *    my messages in the conversation are marked read.
     *  - Otherwise: targeted updateReadFlags(serverId, count, ok).
     *
     *  The write is skipped when neither `readedCount` nor `receiptOk` is
     *  present, so existing flags are never erased. */
    suspend fun handleReceipt(frame: ParsedMessage, currentUserId: Long?) {
        // Private conversations are recognised by the "p_" key prefix built in handleFrame.
        val isPrivate = frame.conversationId.startsWith("p_")
        val raw = frame.rawData
        val hasId = raw.getLong("id") != null
        // A private receipt without a message id means the peer read the conversation, and it
        // counts only when this user is the receiver.
        if (isPrivate && !hasId) {
            if (currentUserId == null) {
                Timber.d("RECEIPT private: skip (no current user), raw=%s", raw)
                return
            }
            val senderId = frame.senderId
            val recvId = frame.receiveId
            if (senderId == null || recvId == null) {
                Timber.w("RECEIPT private: missing sendId/recvId, raw=%s", raw)
                return
            }
            if (recvId != currentUserId) {
                Timber.d("RECEIPT private: recvId=%s != me=%s, skip", recvId, currentUserId)
                return
            }
            // Move my pending/delivered messages in this conversation to read.
            val newUnread = messageDao.updateStatusBySender(
                frame.conversationId, currentUserId,
                MessageStatus.PENDING.code, MessageStatus.DELIVERED.code, MessageStatus.READED.code,
            )
            Timber.d("RECEIPT private: conversation=%s rows=%d", frame.conversationId, newUnread)
            return
        }
        // The raw id is tried before the parsed serverId.
        val messageId = raw.getLong("id") ?: frame.serverId ?: run {
            Timber.w("RECEIPT: missing message id for conv=%s raw=%s", frame.conversationId, raw)
            return
        }
        val readedCount = raw.getInt("readedCount")
        val receiptOk = raw.getBoolean("receiptOk")
        // Writing would pass nulls for both values, so such a frame is dropped to keep the
        // existing flags.
        if (readedCount == null && receiptOk == null) {
            Timber.w("RECEIPT frame missing readedCount/receiptOk, raw=%s", raw)
            return
        }
        messageDao.updateReadState(
            conversationId = frame.conversationId,
            serverId = messageId,
            readedCount = readedCount,
            receiptOk = receiptOk,
        )
    }

    /** Bumps the square notice unread counter for the notice id carried in the
     *  frame's content (0 when it is missing or can't be parsed). */
    suspend fun incrementNoticeUnread(frame: ParsedMessage) {
        // noticeId comes from content as a map or as a JSON string; anything missing or unparsable
        // becomes 0.
        val noticeId = when (val c = frame.rawData["content"]) {
            is Map<*, *> -> @Suppress("UNCHECKED_CAST") (c as Map<String, Any?>).getLong("noticeId")
            is String -> {
                if (c.isBlank()) null
                else runCatching {
                    @Suppress("UNCHECKED_CAST")
                    val map = moshi.adapter(Map::class.java).fromJson(c) as? Map<String, Any?>
                    map?.getLong("noticeId")
                }.getOrNull()
            }
            else -> null
        } ?: 0L
        runCatching {
            // IncrementCounterAction is passed as the DataStore edit transform; a failure is only
            // logged.
            preferences.dataStore.edit(IncrementCounterAction(noticeId, null) as suspend (MutablePreferences) -> Unit)
        }.onFailure { Timber.w(it, "increment square notice unread failed") }
    }


    // 处理一条 IM 帧：解析字段、分流到各类处理并写入本地库
    suspend fun handleFrame(
        frame: Frame,
        receivedAt: Long? = null,
        offline: Boolean = false
    ) {
        // The own id comes from the stored session. If it is null, the peer cannot be resolved
        // for sends in both directions, and isOwn is always false.
        val effectiveSelfId = accountStore.store.first()?.userId

        // 按多种字段名兼容解析帧内容
        val data = frame.data
        // Each field takes the first key present in its alias chain. Example: a frame with only
        // fromId 5 and toId 9 gives sendId 5 and recvId 9.
        val msg: ParsedMessage? = if (data != null) {
            val sendId = data.getLong("sendId")
                ?: data.getLong("senderId")
                ?: data.getLong("fromId")
                ?: data.getLong("send_id")
                ?: data.getLong("from_id")
                ?: data.getLong("fromUid")
                ?: data.getLong("sendUid")
            val recvId = data.getLong("recvId")
                ?: data.getLong("receiveId")
                ?: data.getLong("receiverId")
                ?: data.getLong("toId")
                ?: data.getLong("recv_id")
                ?: data.getLong("to_id")
                ?: data.getLong("toUid")
                ?: data.getLong("recvUid")
            val groupId = data.getLong("groupId")
                ?: data.getLong("group_id")
                ?: data.getLong("gid")
            // seqNo comes last, so a frame carrying both a regular id and a seqNo uses the regular
            // id.
            val msgId = data.getLong("id")
                ?: data.getLong("msgId")
                ?: data.getLong("messageId")
                ?: data.getLong("msg_id")
                ?: data.getLong("serverId")
                ?: data.getLong("seqNo")
            val clientMsgId = data.getString("clientMsgId")
                ?: data.getString("client_msg_id")
                ?: data.getString("tmpId")
            // A missing type counts as plain text.
            val msgType = data.getInt("type")
                ?: data.getInt("messageType")
                ?: data.getInt("msg_type")
                ?: data.getInt("msgType")
                ?: MessageType.TEXT.code
            // 无正文时以 “[类型描述]” 作为内容
            var content = data.getString("content")
                ?: data.getString("text")
                ?: data.getString("msg")
                ?: data.getString("msgContent")
                ?: "[${MessageType.fromCode(msgType)?.desc ?: "消息"}]"
            // Without a server timestamp the receive time (else the device clock) is used, so
            // ordering against server-stamped messages can shift.
            val sendTime = data.getLong("sendTime")
                ?: data.getLong("timestamp")
                ?: data.getLong("send_time")
                ?: data.getLong("optTime")
                ?: data.getLong("createTime")
                ?: data.getLong("create_time")
                ?: data.getLong("msgTime")
                ?: receivedAt
                ?: System.currentTimeMillis()

            // Only private, group and system commands become messages; any other command leaves
            // msg null, and the frame is dropped below.
            when (frame.cmd) {
                IMCmdType.PRIVATE_MESSAGE -> {
                    // 私聊对端：己方未知且收发双方都存在时无法判定
                    val peerId = if (effectiveSelfId == null) {
                        if (sendId != null && recvId != null) null else sendId ?: recvId
                    } else if (sendId == effectiveSelfId) {
                        recvId
                    } else {
                        sendId
                    }
                    if (peerId != null) {
                        val nickName = data.getString("sendNickName")
                            ?: data.getString("senderNickName")
                            ?: data.getString("nickName")
                            ?: data.getString("send_nick_name")
                            ?: data.getString("sender_nick_name")
                            ?: data.getString("fromNickName")
                            ?: data.getString("from_nick_name")
                        // The key "p_<peer>" and type 1 make every message with one peer share a
                        // conversation; the title falls back to "未知用户".
                        ParsedMessage(
                            "p_$peerId", 1, peerId, nickName ?: "未知用户", sendId, recvId, null, msgId,
                            clientMsgId, msgType, content, sendTime, data
                        )
                    } else {
                        null
                    }
                }

                IMCmdType.GROUP_MESSAGE -> {
                    if (groupId != null) {
                        // Group frames get key "g_<gid>", type 2 and a "群聊<gid>" placeholder
                        // title.
                        ParsedMessage(
                            "g_$groupId", 2, groupId, "群聊$groupId", sendId, null, groupId, msgId,
                            clientMsgId, msgType, content, sendTime, data
                        )
                    } else {
                        null
                    }
                }

                IMCmdType.SYSTEM_MESSAGE -> {
                    // Every system notice shares the fixed "s_0" conversation with target 0, and
                    // its id comes from systemMessageId rather than the msgId chain.
                    val noticeId = MessagePreviews.systemMessageId(data)
                    // 系统通知优先使用标题，其次简介
                    val title = data.getString("title")?.takeIf { it.isNotBlank() }
                        ?: data.getString("intro")?.takeIf { it.isNotBlank() }
                    if (title != null) {
                        content = title
                    }
                    ParsedMessage(
                        "s_0", 3, 0L, "系统通知", null, effectiveSelfId, null, noticeId,
                        clientMsgId, msgType, content, sendTime, data
                    )
                }

                else -> null
            }
        } else {
            null
        }

        val cmd = frame.cmd
        // Frames without data, with an unknown command or with an unresolved peer or group stop
        // here.
        if (msg == null) {
            Timber.w(
                "ChatSyncRepository: skip frame (parsed is null). cmd=%s data=%s",
                cmd, frame.data
            )
            return
        }

        val messageType = msg.messageType
        // 音视频/RTC 信令不入聊天库
        if (messageType in 100..299) {
            Timber.d("ChatSyncRepository: skip rtc signal frame cmd=%s type=%d", cmd, messageType)
            return
        }

        // Recalls are handled before every other branch and never insert a regular row.
        if (messageType == MessageType.RECALL.code) {
            handleMessageRecall(msg, effectiveSelfId)
            return
        }

        // These three types update their own state and return without creating a chat row.
        when (messageType) {
            MessageType.SQUARE_PRAISE_NOTICE.code -> {
                incrementNoticeUnread(msg)
                return
            }

            MessageType.GROUP_TOP_MESSAGE.code -> {
                handleGroupTopMessage(msg)
                return
            }

            MessageType.RECEIPT.code -> {
                handleReceipt(msg, effectiveSelfId)
                return
            }
        }

        // 系统帧中的已读/加载标记不入库，已读时清除会话未读
        if (cmd == IMCmdType.SYSTEM_MESSAGE &&
            (messageType == MessageType.READED.code || messageType == MessageType.LOADING.code)
        ) {
            // Only READED clears unread; LOADING is dropped without any write.
            if (messageType == MessageType.READED.code) {
                runCatching { conversationDao.clearUnread(msg.conversationId) }
                    .onFailure { Timber.w(it, "clear system conversation unread on READED failed") }
            }
            return
        }

        val raw = msg.rawData
        val senderId = msg.senderId
        // isOwn is false whenever the user's own id is unknown.
        val isOwn = senderId != null && senderId == effectiveSelfId

        // 群/好友同步类帧：只处理副作用，不作为聊天消息入库
        if (messageType in syncMessageTypes) {
            // The friend-request event fires for all four request types, even during a sync and
            // for the user's own actions.
            if (messageType == MessageType.FRIEND_REQ_APPLY.code ||
                messageType == MessageType.FRIEND_REQ_APPROVE.code ||
                messageType == MessageType.FRIEND_REQ_REJECT.code ||
                messageType == MessageType.FRIEND_REQ_RECALL.code
            ) {
                runCatching { friendRequestEvents.events.tryEmit(Unit) }
                    .onFailure { Timber.w(it, "notify FriendRequestEvents failed type=%d", messageType) }
                // While syncRunningFlow is true, reply handling and conversation creation are skipped.
                // The request event above still fires.
                if (!syncRunningFlow.value && !isOwn) {
                    handleFriendRequestReply(msg)
                }
            } else if (messageType == MessageType.FRIEND_NEW.code && !syncRunningFlow.value) {
                // A friend-added frame arriving during a sync launches no follow-up; the sync's
                // own save is left to cover it.
                scope.launch { FriendNewMailboxSync(this@ChatSyncRepository, msg).syncOnFriendNew() }
            }

            if (messageType == MessageType.GROUP_NEW.code && !syncRunningFlow.value) {
                val groupId = msg.groupId ?: msg.targetId
                // Own group creations and non-positive ids are ignored.
                if (!isOwn && groupId != null && groupId > 0L) {
                    scope.launch { GroupNewFrameSync(this@ChatSyncRepository, groupId).syncGroupNewFrame() }
                }
            }

            if (messageType == MessageType.GROUP_ALL_MUTED.code ||
                messageType == MessageType.GROUP_MEMBER_MUTED.code
            ) {
                val groupId = msg.groupId ?: msg.targetId
                // The mute state is the boolean in content; a missing value or group id is logged
                // and nothing is written.
                val muted = raw.getBoolean("content")
                if (groupId != null && groupId > 0L && muted != null) {
                    runCatching {
                        // The all-muted type and the member-muted type write different columns.
                        if (messageType == MessageType.GROUP_ALL_MUTED.code) {
                            groupDao.updateAllMuted(groupId, muted)
                        } else {
                            groupDao.updateMuted(groupId, muted)
                        }
                    }.onFailure {
                        Timber.w(
                            it,
                            "ChatSyncRepository: update mute state failed type=%d gid=%s",
                            msg.messageType, groupId
                        )
                    }
                } else {
                    Timber.w(
                        "ChatSyncRepository: mute frame missing gid/content type=%d gid=%s muted=%s",
                        messageType, groupId, muted
                    )
                }
            }

            // 群解散：会话标记为删除，并清空该群的本地消息
            if (msg.messageType == MessageType.GROUP_DEL.code) {
                val groupId = msg.groupId ?: msg.targetId
                // The conversation is tombstoned and its messages are cleared. If no row exists, a
                // deleted placeholder row is inserted, with the true in the deleted position.
                if (groupId != null && groupId > 0L) {
                    val cid = "g_$groupId"
                    val now = System.currentTimeMillis()
                    runCatching {
                        if (conversationDao.getById(cid) != null) {
                            conversationDao.markDeleted(now, cid)
                        } else {
                            conversationDao.insert(
                                ConversationEntity(
                                    cid, 2, groupId, "", null, "", MessageType.TEXT.code, 0L, 0,
                                    false, false, false, false, true, now
                                )
                            )
                        }
                        // The inner catch keeps a failed message wipe from being reported as a
                        // failed tombstone; the tombstone write stays.
                        runCatching { messageDao.clearConversation(cid) }
                            .onFailure {
                                Timber.w(
                                    it,
                                    "ChatSyncRepository: drop messages on GROUP_DEL failed groupId=%s",
                                    groupId
                                )
                            }
                    }.onFailure {
                        Timber.w(it, "ChatSyncRepository: tombstone for GROUP_DEL failed groupId=%s", groupId)
                    }
                }
            }

            Timber.d(
                "ChatSyncRepository: skip group/friend sync frame type=%d groupId=%s",
                msg.messageType, msg.groupId
            )
            return
        }

        // 引用消息：发送者名称与预览，兼容 quoteMessage 嵌套对象
        val quoteSenderName = raw.getString("quoteSenderName")
            ?: (raw["quoteMessage"] as? Map<*, *>)?.let { it.getString("sendNickName") }
            ?: (raw["quoteMessage"] as? Map<*, *>)?.let { it.getString("senderNickName") }
        val quotePreview = raw.getString("quotePreview")
            ?: (raw["quoteMessage"] as? Map<*, *>)?.let { it.getString("content") }
        // The preview is built from the type's preview text plus any quote, taken either from flat
        // fields or from a nested quoteMessage map.
        val preview = MessagePreviews.withQuote(
            MessagePreviews.previewText(messageType, msg.preview),
            quoteSenderName,
            quotePreview
        )

        // 是否计入未读：提示消息仅私聊“已成为好友”计入；系统会话按消息状态判断
        val countsUnread = if (messageType != MessageType.READED.code && messageType != MessageType.RECALL.code) {
            if (messageType == MessageType.TIP_TEXT.code) {
                msg.conversationType == 1 && preview.contains("已成为好友")
            } else if (msg.conversationType == 3) {
                raw.getInt("status") != MessageStatus.READED.code
            } else {
                true
            }
        } else {
            false
        }

        // The whole raw payload is stored as JSON with the row.
        val extraJson = moshi.adapter(Map::class.java).toJson(raw)
        val receipt = raw.getBoolean("receipt")
        val receiptOk = raw.getBoolean("receiptOk")
        val readedCount = raw.getInt("readedCount")
        val clientMsgId = msg.clientMsgId
        // 先按 clientMsgId 更新已有消息，未命中再插入
        val updatedRows = if (clientMsgId != null) {
            messageDao.updateSendState(
                msg.conversationId, clientMsgId, msg.serverId, MessageStatus.DELIVERED.code, extraJson,
                msg.sendTime, receipt, receiptOk, readedCount
            )
        } else {
            0
        }

        // Echo path: unread is neither counted nor bumped, and the conversation's flags, mentions
        // included, are kept.
        if (updatedRows > 0) {
            val existingEntity = conversationDao.getById(msg.conversationId)
            conversationDao.upsert(
                ConversationEntity(
                    msg.conversationId, msg.conversationType, msg.targetId, msg.title, null, preview,
                    msg.messageType, msg.sendTime, 0,
                    existingEntity?.top ?: false,
                    existingEntity?.dnd ?: false,
                    existingEntity?.atMe ?: false,
                    existingEntity?.atAll ?: false,
                    existingEntity?.deleted ?: false,
                    System.currentTimeMillis()
                ),
                false
            )
        } else {
            // Id 0 leaves the row id to the database.
            val rowId = messageDao.insert(
                MessageEntity(
                    0L, msg.serverId, msg.clientMsgId, msg.conversationId, msg.messageType,
                    MessageStatus.DELIVERED.code, msg.senderId, msg.receiveId, msg.groupId, extraJson, preview,
                    msg.sendTime, System.currentTimeMillis(), receipt, receiptOk, readedCount
                )
            )
            // 插入被忽略（重复消息）时返回 -1
            val inserted = rowId != -1L
            val isIncoming = !isOwn
            val existingEntity = conversationDao.getById(msg.conversationId)
            // Mentions count only for incoming messages.
            val (atMe, atAll) = computeMentionFlags(existingEntity, msg, effectiveSelfId, isIncoming)
            // 正在查看的会话不累计未读、不标记 @
            val isActiveChat = if (!syncRunningFlow.value && isIncoming && countsUnread) {
                val cid = msg.conversationId
                !cid.isBlank() && activeChatTracker.loading.value == cid
            } else {
                false
            }
            // Example: a duplicate insert (row id -1) of an incoming text never bumps unread, so
            // replayed frames are not counted twice.
            val incrementUnread = inserted && isIncoming && countsUnread && !isActiveChat
            conversationDao.upsert(
                ConversationEntity(
                    msg.conversationId, msg.conversationType, msg.targetId, msg.title, null, preview,
                    msg.messageType, msg.sendTime, if (incrementUnread) 1 else 0,
                    existingEntity?.top ?: false,
                    existingEntity?.dnd ?: false,
                    if (isActiveChat) false else atMe,
                    if (isActiveChat) false else atAll,
                    existingEntity?.deleted ?: false,
                    System.currentTimeMillis()
                ),
                incrementUnread
            )
            // The open chat is reported as read at once, so the server's unread state matches what
            // the user is seeing.
            if (isActiveChat) {
                reportConversationRead(msg.conversationId)
            }
        }

        // Only offline callers move the per-stream watermark message by message.
        if (offline) {
            bumpOfflineWatermark(msg)
        }
    }


    fun readPragma(pragma: String): Long =
        database.openHelper.writableDatabase
            .query("PRAGMA $pragma")
            .use { if (it.moveToFirst()) it.getLong(0) else 0L }

    // While the flag is set, frames are queued instead of being handled right away.
    suspend fun enqueue(frame: Frame) {
        // Only the check and the append are under the lock; handleFrame runs outside it, so slow
        // handling never blocks the drain.
        val stashed = mutex.withLock {
            if (uiBarrierFlow.value) {
                pendingFrames += frame
                true
            } else {
                false
            }
        }
        // Frames that are not queued are handled at once with offline set to true, so each one
        // advances its watermark.
        if (!stashed) handleFrame(frame, null, true)
    }

    // ── Watermark Rebase ──

    suspend fun rebaseSystemSeqWatermark() {
        // lock and unlock are paired in finally, so an early return or a failure still releases
        // the lock.
        rebaseMutex.lock()
        try {
            // A DataStore read error counts as not yet rebased, so the wipe runs again.
            val already = dataStore.dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[MessageIdStore.systemMsgSeqNoRebasedKey] ?: false }.first()
            if (already) return

            // All five tables are cleared in one transaction, so a failure leaves none of them
            // half-emptied and the rebased flag stays unset for a retry.
            database.withTransaction {
                messageDao.deleteAll()
                conversationDao.deleteAll()
                database.groupMemberDao().deleteAll()
                database.friendDao().deleteAll()
                database.groupDao().deleteAll()
            }
            // The flag is written only after the tables are cleared; if this write fails, the next
            // sync clears the tables again.
            dataStore.dataStore.edit {
                // A zero watermark makes the next system pull start from the beginning.
                it[MessageIdStore.systemMsgMaxSeqNoKey] = 0L
                it[MessageIdStore.systemMsgSeqNoRebasedKey] = true
            }

            Timber.i("rebaseSystemSeqWatermark: done, system watermark reset to 0")
        } catch (t: Throwable) {
            Timber.w(t, "rebaseSystemSeqWatermark failed, will retry next sync")
        } finally {
            rebaseMutex.unlock()
        }
    }

    // Keys are "p_<id>" for private chats, "g_<id>" for groups and "s_0" for the system notices.
    fun reportConversationRead(key: String) {
        // Keys whose id part is not a number, and keys with any other prefix, are ignored.
        when {
            key.startsWith("p_") -> {
                val id = key.removePrefix("p_").toLongOrNull() ?: return
                scope.launch { ReportPrivateReadCont(this, this@ChatSyncRepository, id)() }
            }
            key.startsWith("g_") -> {
                val id = key.removePrefix("g_").toLongOrNull() ?: return
                scope.launch { ReportGroupReadCont(this, this@ChatSyncRepository, id)() }
            }
            // The system notices (s_0) are read on their own page, which reports them to the
            // server; the mailbox row only drops its unread count.
            key.startsWith("s_") -> scope.launch { conversationDao.clearUnread(key) }
        }
    }

    // Prefers the remark, then the shown nickname, then the user name; lookup failures yield null.
    suspend fun resolveGroupMemberName(groupId: Long?, senderId: Long?): String? {
        // Blank names are skipped at each step, and a missing member or a failed lookup gives
        // null.
        if (groupId == null || senderId == null) return null
        val member: GroupMemberEntity? = runCatching {
            database.groupMemberDao().getMember(groupId, senderId)
        }.getOrNull()
        return member?.remarkNickName?.takeIf { !it.isBlank() }
            ?: member?.showNickName?.takeIf { !it.isBlank() }
            ?: member?.userName?.takeIf { !it.isBlank() }
    }

    // A sync only goes on while the logged-in user is still the one it was started for.
    suspend fun isSyncExpected(expectedUserId: Long): Boolean {
        // The store is read on every call, so a logout between steps shows up at the next check; a
        // null current user never matches.
        val current = accountStore.store.first()?.userId
        if (current == expectedUserId) return true
        Timber.d("ChatSyncRepository: sync abort, expected=%s current=%s", expectedUserId, current)
        return false
    }

    // 拉取离线消息
    suspend fun syncOfflineMessages(useUiBarrier: Boolean) {
        // The lock is held through the pull and the whole drain, so a second caller waits for the
        // first sync to finish.
        syncMutex.withLock {
            val me = accountStore.store.first()?.userId
            Timber.d("syncOfflineMessages: start me=%s useUiBarrier=%s", me, useUiBarrier)
            if (me == null) {
                Timber.w("syncOfflineMessages: skip (not logged in); private peer resolution would be wrong")
                // A barrier left up by an earlier caller is lowered, so live frames are not queued
                // with nobody to drain them.
                if (useUiBarrier && uiBarrierFlow.value) withContext(NonCancellable) { uiBarrierFlow.value = false }
                return
            }
            // The barrier goes up before the pull starts, so frames arriving during the sync are
            // queued and handled after the saved offline data.
            if (useUiBarrier) uiBarrierFlow.value = true
            syncRunningFlow.value = true
            try {
                syncSince(me)
                if (useUiBarrier) {
                    // Drain frames buffered while the sync was running
                    while (true) {
                        // Each pass takes and clears the queue under the lock. Frames arriving
                        // during a flush are queued again and picked up on the next pass; the
                        // barrier drops only when a pass finds the queue empty.
                        val snapshot = mutex.withLock {
                            if (pendingFrames.isEmpty()) {
                                uiBarrierFlow.value = false
                                return@withLock null
                            }
                            val frames = pendingFrames.toList()
                            pendingFrames.clear()
                            frames
                        }
                        if (snapshot == null) break
                        // After a logout the batch is discarded, and the queue and barrier are
                        // reset together under the lock.
                        if (!isSyncExpected(me)) {
                            Timber.d("syncOfflineMessages: drop buffered frames (session ended), count=%d", snapshot.size)
                            mutex.withLock {
                                pendingFrames.clear()
                                uiBarrierFlow.value = false
                            }
                            break
                        }
                        Timber.d("syncOfflineMessages: flush buffered frames count=%d", snapshot.size)
                        try {
                            database.withTransaction {
                                FrameFlushJob(snapshot, this@ChatSyncRepository, null)()
                            }
                        } catch (e: Throwable) {
                            Timber.w(e, "flush buffered frames transaction failed")
                            // 事务已回滚；不推进已读游标
                            Timber.w("syncOfflineMessages: skip drain watermark bump because tx failed")
                            // The failed batch was already removed from the queue, so it is not
                            // flushed again; the loop moves on to frames queued since.
                            continue
                        }
                        // Watermarks advance only after the batch's transaction has committed.
                        runCatching { bumpWatermarks(snapshot) }.exceptionOrNull()?.let {
                            Timber.w(it, "bumpWatermarksFromFrames after drain failed")
                        }
                    }
                }
                // The retry job starts only after a sync that did not throw.
                scope.launch { ChatRetryJob(this@ChatSyncRepository)() }
            } catch (e: Throwable) {
                // Without the UI barrier the error is swallowed here. With it, uiBarrierFlow is
                // dropped first and the error is rethrown.
                withContext(NonCancellable) { syncRunningFlow.value = false }
                if (!useUiBarrier) return
                withContext(NonCancellable) { uiBarrierFlow.value = false }
                throw e
            }
            // NonCancellable lets the flags reset even if the calling coroutine is being
            // cancelled.
            withContext(NonCancellable) { syncRunningFlow.value = false }
            if (useUiBarrier) withContext(NonCancellable) { uiBarrierFlow.value = false }
        }
    }

    // 登录后的会话同步：拉取离线消息（不设 UI 屏障）。
    suspend fun syncConversations() {
        // No barrier, so live frames keep being handled while the sync runs.
        syncOfflineMessages(false)
    }

    /**
     * 为 me 拉取离线消息：私聊、群聊、系统三路从本地水位并行分页拉取，落库后 ack，再推进水位。
     * 拉取期间会话换人则丢弃结果。
     */
    suspend fun syncSince(me: Long) {
        // The rebase runs before the watermarks are read, so once it wipes the tables the system
        // pull already starts from zero.
        rebaseSystemSeqWatermark()
        val privateRaws = ArrayList<Map<String, Any?>>()
        val groupRaws = ArrayList<Map<String, Any?>>()
        val systemRaws = ArrayList<Map<String, Any?>>()
        // coroutineScope returns only after every coroutine that SyncAllMessagesJob starts in it
        // has finished, so all three lists are complete below.
        coroutineScope {
            SyncAllMessagesJob(
                dataStore.getMaxId(MessageIdStore.privateMsgMaxIdKey), this@ChatSyncRepository, me, privateRaws,
                dataStore.getMaxId(MessageIdStore.groupMsgMaxIdKey), groupRaws,
                dataStore.getMaxId(MessageIdStore.systemMsgMaxSeqNoKey), systemRaws,
            ).run(this)
        }
        // A logout during the pull drops all three lists unsaved.
        if (!isSyncExpected(me)) return
        Timber.d(
            "syncOfflineMessages: pulled private=%d group=%d system=%d",
            privateRaws.size, groupRaws.size, systemRaws.size,
        )
        // The three streams are saved in a single transaction, so a failure leaves none of them
        // half-written.
        database.withTransaction {
            OfflineMessageSaver(privateRaws, groupRaws, systemRaws, this@ChatSyncRepository, System.currentTimeMillis()).save()
        }
        // Acks go out after the save; ack failures are only logged, and the local watermarks still
        // advance next.
        ackOfflineMessages(privateRaws, groupRaws)
        bumpWatermarksFromRaws(privateRaws, groupRaws, systemRaws)
    }
}
