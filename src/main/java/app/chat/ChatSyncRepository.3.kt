package app.chat

import app.network.ApiCaller
import app.prefs.AuthStore
import app.prefs.MessageIdStore
import app.prefs.NoticeStore
import app.friend.FriendRequestEvents
import app.message.MessageContentFormatter
import app.websocket.Frame
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

internal class ChatSyncRepository
@Inject
constructor(
    private val accountStore: AuthStore,
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val moshi: Moshi,
    private val database: KxAppDatabase,
    private val messageApi: MessageApi,
    private val apiCaller: ApiCaller,
    private val groupDao: GroupDao,
    private val preferences: NoticeStore,
    private val dataStore: MessageIdStore,
    private val friendRequestEvents: FriendRequestEvents,
) {
    // replay = 1 plus the initial tryEmit means every new collector gets one Unit at once, before
    // any real change is signalled.
    private val changeFlow = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    // SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
    // scope.
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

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
        val sid = message.serverId ?: return
        if (sid <= 0L) return
        try {
            // Any conversationType other than 1, 2 or 3 writes nothing.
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
        var privateMax = 0L
        var groupMax = 0L
        var systemMax = 0L
        for (frame in items) {
            val body = frame.body ?: continue
            when (frame.cmdType) {
                IMCmdType.PRIVATE_MESSAGE,
                IMCmdType.GROUP_MESSAGE -> {
                    // Keys are tried in this order and the first non-null wins; a frame with none
                    // of them is skipped.
                    val sid = MapValueUtils.getLong(body, "id")
                        ?: MapValueUtils.getLong(body, "serverId")
                        ?: MapValueUtils.getLong(body, "msgId")
                        ?: MapValueUtils.getLong(body, "messageId")
                        ?: continue
                    if (frame.cmdType == IMCmdType.PRIVATE_MESSAGE) privateMax = maxOf(privateMax, sid)
                    else groupMax = maxOf(groupMax, sid)
                }
                IMCmdType.SYSTEM_MESSAGE -> {
                    // system 取 seqNo
                    val seq = MessageContentFormatter.extractSeq(body) ?: continue
                    systemMax = maxOf(systemMax, seq)
                }
                else -> continue
            }
        }
        // A max of 0 means no usable id was seen for that type, so the stored value is left alone.
        // Unlike the other two bump methods, a failing write here reaches the caller.
        if (privateMax > 0L) dataStore.setMaxId(MessageIdStore.privateMsgMaxIdKey, privateMax)
        if (groupMax > 0L) dataStore.setMaxId(MessageIdStore.groupMsgMaxIdKey, groupMax)
        if (systemMax > 0L) dataStore.setMaxId(MessageIdStore.systemMsgMaxSeqNoKey, systemMax)
    }

    /**
     * 直接基于已解析好的 `List<ParsedMessage>` 与 system 的 `List<Map<String, Any?>>` 算 max，
     * 写入对应 offset key；失败只记日志。
     *
     * system 一路用 [app.message.MessageContentFormatter.extractSeq] 读 map。
     */
    internal suspend fun bumpWatermarksFromRaws(
        privateList: List<ParsedMessage>,
        groupList: List<ParsedMessage>,
        systemRaws: List<Map<String, Any?>>
    ) {
        try {
            val privateMax = maxIdFromMessages(privateList)
            val groupMax = maxIdFromMessages(groupList)
            // A map with no seq counts as 0, and an empty list gives 0, so neither causes a write.
            val systemMax = systemRaws.maxOfOrNull { MessageContentFormatter.extractSeq(it) ?: 0L } ?: 0L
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
        val db = database.openHelper.writableDatabase
        try {
            // Android runs a query only when its cursor is stepped, so moveToFirst is what
            // actually performs the checkpoint. Truncating the WAL first lets VACUUM work on a
            // fully merged main file.
            db.query("PRAGMA wal_checkpoint(TRUNCATE)").use { it.moveToFirst() }
            // VACUUM fails inside an open transaction; any error is logged and never thrown.
            db.execSQL("VACUUM")
        } catch (e: Throwable) {
            Timber.w(e, "checkpointAndVacuum failed")
        }
    }

    /**
     * 已用空间 = (page_count - freelist_count) * page_size。
     */
    internal fun getUsedDatabaseBytes(): Long {
        val pageCount = readPragma("page_count")
        val freelist = readPragma("freelist_count")
        val pageSize = readPragma("page_size")
        // Free-list pages are allocated but unused. For example, 1000 pages minus 200 free, at
        // 4096 bytes each, gives 3,276,800 bytes.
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
        if (gid <= 0L) return
        // A DAO exception is treated the same as a missing row.
        val group = runCatching { groupDao.getById(gid) }.getOrNull() ?: run {
            Timber.d("ensureGroupConversationOnInvited: group not in local dao yet, skip gid=%s", gid)
            return
        }
        if (group.quit == true || group.dissolve == true) {
            Timber.d("ensureGroupConversationOnInvited: group quit/dissolve, skip gid=%s", gid)
            return
        }
        // Group conversations use the "g_" prefix on the group id.
        val cid = "g_$gid"
        // Blank names are skipped like nulls. The title and avatar chosen here are used only for a
        // new row; an existing row keeps its own.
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
        if (existing != null) {
            // A deleted conversation is revived, with unread, atMe and atAll starting fresh.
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
}
