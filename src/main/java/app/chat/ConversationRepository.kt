/*
 * Stores chat messages in MessageDao and ConversationDao and reaches the server through apiCaller.
 * A new outgoing message first goes through insertOutgoing, which writes the message row and
 * rebuilds the conversation row. It then goes through deliverOutboundViaHttp, which reads that row
 * back, builds a private or group request from its raw JSON and writes the reply into the same
 * row. Resend and media upload rewrite the stored row and then call the same delivery step. The
 * raw JSON string of each row, read and written through mapAdapter, is the state shared by
 * sending, resending, uploading and toUi. A conversation id holds both kind and target: the "g_"
 * prefix decides the kind and targetIdOf extracts the number.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import app.preview.MessagePreviews
import app.websocket.ConnState
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.FriendDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.GroupMemberDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import com.obmevio.kxmysc.android.core.network.dto.GroupMessageSendRequest
import com.obmevio.kxmysc.android.core.network.dto.PrivateMessageSendRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * 聊天详情页背后的仓库：本地消息分页、发送（文字、图片、视频、文件、语音、名片、内置表情）、
 * 失败重发、撤回、已读上报、群回执名单、群置顶消息与发言限制。
 *
 * 会话 id：私聊 "p_<对方 id>"，群聊 "g_<群 id>"。发送先写一行 PENDING 的本地消息（clientMsgId = tmpId），
 * 再经 HTTP 发出；服务端返回后按本地 id 写回 server id，服务端经 WebSocket 推回的同一条消息
 * 由 [ChatSyncRepository.handleFrame] 按 tmpId 匹配到这一行。
 */
class ConversationRepository(
    private val context: Context,
    val authStore: AuthStore,
    private val wsClient: WsClient,
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    val messageApi: MessageApi,
    val uploadApi: UploadApi,
    val apiCaller: ApiCaller,
    val moshi: Moshi,
    private val config: NetworkConfig,
    private val friendDao: FriendDao,
    private val groupDao: GroupDao,
    val groupMemberDao: GroupMemberDao,
    val groupApi: GroupApi,
) {
    /**
     * An untyped map adapter used for every raw_json and content string in this class. Moshi
     * decodes JSON numbers in such maps as Double, so numeric fields read back are not Long
     * values.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /** 当前 IM 连接状态，界面据此给出发送失败的提示。 */
    fun connState(): ConnState = wsClient.state.value

    // ---- 本地消息 ----

    /** 最新一页（新的在前）。 */
    suspend fun loadLatestPage(conversationId: String, limit: Int): List<ChatMessageUi> {
        // The user id is read once per page and shared by every row's toUi. With no stored login
        // it is null and no row counts as the user's own.
        val me = myId()
        return messageDao.loadLatest(conversationId, limit).map { toUi(it, me) }
    }

    /** 早于 (sendTime, beforeMsgId) 的一页（新的在前）；beforeMsgId 是本地 id。 */
    suspend fun loadOlderPage(conversationId: String, sendTime: Long, beforeMsgId: Long, limit: Int): List<ChatMessageUi> {
        val me = myId()
        return messageDao.loadPage(conversationId, sendTime, beforeMsgId, limit).map { toUi(it, me) }
    }

    /** 本地删除一条消息，并以剩下最新的一条刷新会话预览。 */
    suspend fun deleteLocalMessage(localId: Long, conversationId: String) {
        messageDao.deleteByMessageId(localId)
        // Runs after the delete so that findLatest no longer sees the removed row.
        refreshConversation(conversationId)
    }

    /** 以会话里最新的一条消息重写会话的预览、类型和时间。 */
    suspend fun refreshConversation(conversationId: String) {
        // Without a conversation row nothing is written; this method never creates one.
        val existing = conversationDao.getById(conversationId) ?: return
        val latest = messageDao.findLatest(conversationId)
        // insert stores a copy of the whole row, so only preview, type and times change. With no
        // messages left, lastMessage becomes empty, the type falls back to TEXT and
        // lastMessageTime keeps its old value.
        conversationDao.insert(
            existing.copy(
                lastMessage = latest?.contentPreview ?: "",
                lastMessageType = latest?.messageType ?: MessageType.TEXT.code,
                lastMessageTime = latest?.sendTime ?: existing.lastMessageTime,
                updatedAt = System.currentTimeMillis(),
            ),
        )
    }

    /** 没有会话行时建一行空会话；已被隐藏的会话恢复显示。 */
    suspend fun ensureConversationStub(conversationId: String, displayTitle: String) {
        val now = System.currentTimeMillis()
        val existing = conversationDao.getById(conversationId)
        if (existing != null) {
            // An existing row is only un-hidden; its title and avatar are not refreshed from
            // displayTitle.
            if (existing.deleted) conversationDao.restore(conversationId, now)
            return
        }
        val isGroup = conversationId.startsWith("g_")
        // Throws IllegalArgumentException before any write when the part after '_' is not a
        // number.
        val targetId = targetIdOf(conversationId)
        // Only the matching table is queried. A missing friend or group row leaves avatar null and
        // top and dnd false.
        val friend = if (!isGroup) friendDao.findById(targetId) else null
        val group = if (isGroup) groupDao.getById(targetId) else null
        // For groups, a non-blank thumbnail is preferred over the full head image. The new row is
        // stamped with the current time and has no unread messages.
        conversationDao.insert(
            ConversationEntity(
                id = conversationId,
                type = if (isGroup) 2 else 1,
                targetId = targetId,
                title = displayTitle,
                avatar = if (isGroup) group?.headImageThumb?.takeIf { it.isNotBlank() } ?: group?.headImage else friend?.headImage,
                lastMessage = "",
                lastMessageType = MessageType.TEXT.code,
                lastMessageTime = now,
                unreadCount = 0,
                top = if (isGroup) group?.isTop == true else friend?.isTop == true,
                dnd = if (isGroup) group?.isDnd == true else friend?.isDnd == true,
                updatedAt = now,
            ),
        )
    }

    // ---- 发送 ----

    suspend fun sendTextMessage(
        conversationId: String,
        title: String,
        text: String,
        quoteMessageId: Long?,
        quoteSenderName: String?,
        quotePreview: String?,
        atUserIds: List<Long>?,
        receipt: Boolean,
    ): Boolean {
        // Blank or whitespace-only text is rejected before any row is written. Other text is sent
        // untrimmed.
        if (text.isBlank()) return false
        val localId = insertOutgoing(
            conversationId, title, MessageType.TEXT.code, text,
            quoteMessageId, quoteSenderName, quotePreview, atUserIds, receipt,
        )
        // No try/catch here: if the request throws, the exception leaves this method while the
        // PENDING row already exists for resendFailedMessage to pick up.
        return deliverOutboundViaHttp(localId)
    }

    /** 发送内容已备好的非文字消息（名片、表情图片等），content 以 JSON 字符串发出。 */
    suspend fun sendCustomMessage(conversationId: String, title: String, type: Int, content: Map<String, Any?>): Boolean {
        // No quote and no mentions are attached, and receipt is false even in groups.
        val localId = insertOutgoing(conversationId, title, type, mapAdapter.toJson(content), null, null, null, null, false)
        return deliverOutboundViaHttp(localId)
    }

    /**
     * toUi reads groupName, headImage and groupId back as the card title, avatar and target.
     */
    suspend fun sendGroupCard(conversationId: String, title: String, groupId: Long, groupName: String, headImage: String?): Boolean =
        sendCustomMessage(
            conversationId, title, MessageType.GROUP_CARD.code,
            mapOf("groupId" to groupId, "groupName" to groupName, "headImage" to headImage),
        )

    /**
     * toUi reads nickName, headImage and userId back as the card title, avatar and target.
     */
    suspend fun sendUserCard(to: String, toName: String, userId: Long, cardName: String?, cardAvatar: String?): Boolean =
        sendCustomMessage(
            to, toName, MessageType.USER_CARD.code,
            mapOf("userId" to userId, "nickName" to cardName, "headImage" to cardAvatar),
        )

    /**
     * 内置表情走 COS 静态地址直接以图片消息发出（不上传）；未配置 COS 或不走 COS 时返回 [Idle]，
     * 由调用方改走本地文件上传。
     */
    suspend fun sendBundledEmojiSticker(conversationId: String, title: String, item: EmojiItem, receipt: Boolean): PersistState {
        // A path ending in '/' yields a blank name, which returns Idle below.
        val fileName = item.file.substringAfterLast('/')
        // Idle means nothing was inserted or sent.
        if (!config.preferCosStaticForBundledEmoji || config.cosBaseUrl.isBlank() || fileName.isBlank()) return Idle
        // Each join gets exactly one slash. For example, base "B/", prefix "/p/" and file
        // "x/y.png" give "B/p/y.png".
        val url = config.cosBaseUrl.trimEnd('/') + "/" + config.bundledEmojiCosPrefix.trim('/') + "/" + fileName
        // The same address serves as both original and thumbnail, and the size is sent as 0 by 0.
        val content = mapOf("originUrl" to url, "thumbUrl" to url, "width" to 0, "height" to 0)
        // Unlike the other send methods, a failure in insert or delivery is caught here rather
        // than thrown.
        val result = runCatching {
            val localId = insertOutgoing(
                conversationId, title, MessageType.IMAGE.code, mapAdapter.toJson(content), null, null, null, null, receipt,
            )
            deliverOutboundViaHttp(localId)
        }
        // Success gives Persisted(true, null). A thrown error gives false with the exception. A
        // delivery that returns false without throwing gives false with null.
        return Persisted(result.getOrDefault(false), result.exceptionOrNull())
    }

    /**
     * 图片、视频、文件、语音：先以本地地址写一行消息，再上传文件，用 upload 返回的内容
     * （远端地址等）改写该行后发出。localContent 里的 url / originUrl / videoUrl 是本地文件地址。
     */
    suspend fun uploadMedia(
        conversationId: String,
        title: String,
        localContent: Map<String, Any?>,
        type: Int,
        receipt: Boolean,
        upload: suspend (UploadPart) -> Map<String, Any?>,
    ): Boolean {
        // The first non-null of url, originUrl and videoUrl is taken. If that value is not a
        // String, false is returned without writing anything.
        val localUrl = (localContent["url"] ?: localContent["originUrl"] ?: localContent["videoUrl"]) as? String
            ?: return false
        // Until the upload returns, the row's content holds the local addresses, so toUi resolves
        // media to local files.
        val localId = insertOutgoing(conversationId, title, type, mapAdapter.toJson(localContent), null, null, null, null, receipt)
        // If upload throws, the row stays PENDING with local content and the exception leaves
        // uploadMedia.
        val remote = upload(uploadPartOf(localUrl, type))
        // The row is read again after the upload. If it is gone by then, false is returned and
        // nothing is sent.
        val row = messageDao.findById(localId) ?: return false
        val content = mapAdapter.toJson(remote)
        // Adding the pair replaces only the content key. tmpId, the target, quote and receipt
        // fields from insertOutgoing are kept.
        val raw = parseRaw(row.rawJson) + ("content" to content)
        // The preview is recomputed from the remote content. Status stays PENDING and sendTime is
        // unchanged.
        messageDao.updateContentAndStatus(localId, mapAdapter.toJson(raw), MessagePreviews.previewText(type, content), MessageStatus.PENDING.code, row.sendTime)
        return deliverOutboundViaHttp(localId)
    }

    /** 文件名与大小（字节），用于文件消息。 */
    fun queryFileInfo(uri: Uri): Pair<String, Long> {
        // A uri with no scheme or a file scheme is treated as a plain path. A missing file reports
        // length 0.
        if (uri.scheme == null || uri.scheme == "file") {
            val file = File(uri.path.orEmpty())
            return Pair(file.name, file.length())
        }
        // These fallbacks stand when the provider returns no cursor, no row, or a missing or null
        // column: the last path segment (empty if none) and size 0.
        var name = uri.lastPathSegment.orEmpty()
        var size = 0L
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIdx >= 0 && !cursor.isNull(nameIdx)) name = cursor.getString(nameIdx)
                if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) size = cursor.getLong(sizeIdx)
            }
        }
        return Pair(name, size)
    }

    /** 重发一条未送达的消息（同一 tmpId），发送时间更新为现在。 */
    suspend fun resendFailedMessage(localId: Long): Boolean {
        val row = messageDao.findById(localId) ?: return false
        // A row with a server id was already delivered, so success is reported without a new
        // request.
        if (row.serverId != null) return true
        val now = System.currentTimeMillis()
        // sendTime changes both in the raw JSON and in the row column, so toUi and paging agree.
        // The status is set back to PENDING before the request.
        val raw = parseRaw(row.rawJson) + ("sendTime" to now)
        messageDao.updateContentAndStatus(localId, mapAdapter.toJson(raw), row.contentPreview, MessageStatus.PENDING.code, now)
        return deliverOutboundViaHttp(localId)
    }

    /**
     * 把本地 id 为 localId 的待发消息经 HTTP 发出：私聊 POST /message/private/send，群聊
     * POST /message/group/send，请求带本行的 tmpId。成功后写回 server id、发送时间和 DELIVERED。
     * 失败时该行保持 PENDING，异常交给调用方。
     */
    suspend fun deliverOutboundViaHttp(localId: Long): Boolean {
        // Everything is read from the stored row, which is why resend and uploadMedia rewrite the
        // row before calling here.
        val row = messageDao.findById(localId) ?: return false
        val raw = parseRaw(row.rawJson)
        // A missing content field is sent as an empty string.
        val content = raw.getString("content").orEmpty()
        val quoteMessageId = raw.getLong("quoteMessageId")
        val reply: Map<String, Any?> = if (row.conversationId.startsWith("g_")) {
            @Suppress("UNCHECKED_CAST")
            val atUserIds = (raw["atUserIds"] as? List<Any?>)?.mapNotNull { (it as? Number)?.toLong() }
            val resp = apiCaller.requireData {
                sendGroupMessage(
                    GroupMessageSendRequest(
                        tmpId = row.clientMsgId, groupId = targetIdOf(row.conversationId), content = content,
                        type = row.messageType, receipt = row.receipt ?: false, atUserIds = atUserIds,
                        quoteMessageId = quoteMessageId,
                    ),
                )
            }
            // Both branches reduce the response to a map so the merge below treats them alike.
            // Private replies carry no receipt fields, so those arguments become null.
            mapOf(
                "id" to resp.id, "sendTime" to resp.sendTime, "status" to resp.status,
                "receiptOk" to resp.receiptOk, "readedCount" to resp.readedCount,
            )
        } else {
            val resp = apiCaller.requireData {
                sendPrivateMessage(
                    PrivateMessageSendRequest(
                        tmpId = row.clientMsgId, recvId = targetIdOf(row.conversationId), content = content,
                        type = row.messageType, quoteMessageId = quoteMessageId,
                    ),
                )
            }
            mapOf("id" to resp.id, "sendTime" to resp.sendTime, "status" to resp.status)
        }
        // A reply without an id returns false and leaves the row untouched and PENDING.
        val serverId = reply.getLong("id") ?: return false
        val sendTime = reply.getLong("sendTime") ?: row.sendTime
        // Null reply values are dropped so they never erase raw fields. Non-null ones replace
        // them; for example, the server's sendTime overwrites the local one.
        val merged = raw + reply.filterValues { it != null }
        messageDao.updateMessageFields(
            row.conversationId, localId, serverId, MessageStatus.DELIVERED.code, mapAdapter.toJson(merged),
            sendTime, row.contentPreview, reply.getBoolean("receiptOk"), reply.getInt("readedCount"),
        )
        return true
    }

    // ---- 撤回、已读 ----

    /** 撤回自己的一条消息（messageId 为服务端 id），成功后本地改为撤回提示。 */
    suspend fun revokeConversationMessage(messageId: Long, conversationId: String): Boolean {
        // The server call comes first. If it throws, the local row and preview stay unchanged;
        // otherwise the method always ends in true.
        apiCaller.callUnit { RecallMessage(conversationId.startsWith("g_"), this, messageId)() }
        val tip = "你撤回了一条消息"
        // The row is matched by conversation and server id and becomes a TIP_TEXT row with RECALL
        // status holding the tip.
        messageDao.updateRecallState(conversationId, messageId, MessageType.TIP_TEXT.code, MessageStatus.RECALL.code, tip)
        // No conversation row is created when none exists, and lastMessageTime is left as it was.
        conversationDao.getById(conversationId)?.let { conv ->
            conversationDao.insert(
                conv.copy(lastMessage = tip, lastMessageType = MessageType.TIP_TEXT.code, updatedAt = System.currentTimeMillis()),
            )
        }
        return true
    }

    /** 进入会话时标记已读：清本地未读与 @ 标记，再上报服务端（私聊按好友，群聊按群）。 */
    suspend fun markRead(conversationId: String) {
        if (conversationId.startsWith("g_")) {
            markGroupRead(conversationId)
            return
        }
        // A private id with a non-numeric tail returns without clearing anything locally.
        val friendId = conversationId.removePrefix("p_").toLongOrNull() ?: return
        // Cleared before the server report, so if the report throws, the local count stays
        // cleared.
        clearLocalUnread(conversationId)
        apiCaller.callUnit { PrivateMessageReader(this, friendId).read() }
    }

    suspend fun markGroupRead(conversationId: String) {
        val groupId = conversationId.removePrefix("g_").toLongOrNull() ?: return
        clearLocalUnread(conversationId)
        apiCaller.callUnit { GroupMessageReader(this, groupId).read() }
    }

    suspend fun clearLocalUnread(conversationId: String) {
        conversationDao.clearUnread(conversationId)
    }

    /** 群回执消息的已读 / 未读成员（不含发送者）。 */
    internal suspend fun loadGroupReadUsers(conversationId: String, messageId: Long, senderId: Long?): ReadLeafResult {
        val groupId = targetIdOf(conversationId)
        // Turned into a set for the membership tests below.
        val readIds = apiCaller.requireData { ReadUsersLoader(this, groupId, messageId).load() }.toSet()
        val ownerId = groupDao.getById(groupId)?.ownerId
        val toUi = GroupMemberMapper(ownerId, 2)
        // Members who quit are dropped, and so is the sender. A null quit flag counts as still
        // present, and a null senderId drops no one.
        val members = groupMemberDao.loadMembers(groupId)
            .filter { it.quit != true && it.userId != senderId }
            .map { toUi(it) as MentionCandidateUi }
        // Every remaining member lands in exactly one list. Read ids of users missing from the
        // local member table are ignored.
        return ReadLeafResult(members.filter { it.userId in readIds }, members.filterNot { it.userId in readIds })
    }

    // ---- 群 ----

    /** 群主、管理员、或群允许查看名片时可查看成员名片；看自己总是可以。 */
    suspend fun canShareCard(groupId: Long, userId: String): Boolean {
        // With no stored login nobody can be viewed.
        val me = myId() ?: return false
        // userId is compared as text with the decimal form of the user's own id: "42" matches 42.
        if (userId == me.toString()) return true
        val group = groupDao.getById(groupId) ?: return false
        if (group.isAllowShareCard == true || group.ownerId == me) return true
        // A missing member row or a null isManager counts as not a manager.
        return groupMemberDao.getMember(groupId, me)?.isManager == true
    }

    /** 当前能否在会话里发言：null 表示可以，否则为原因；私聊总是 null。 */
    fun inputRestrictions(conversationId: String): Flow<String?> {
        // A private chat emits a single null and completes.
        if (!conversationId.startsWith("g_")) return flowOf(null)
        val groupId = targetIdOf(conversationId)
        // combine waits until both the group row and the member list have emitted, then re-checks
        // on every later emission of either.
        return combine(groupDao.observeGroup(groupId), groupMemberDao.observeMembers(groupId)) { group, members ->
            GroupSendPermissionCheck(this).check(group, members)
        }
    }

    /** 会话最新一页在本地库里的每次变化（收到、发出、撤回、删除），打开的会话据此刷新。 */
    fun latestPageChanges(conversationId: String, limit: Int): Flow<List<MessageEntity>> =
        messageDao.observeLatest(limit, conversationId)

    /** 群置顶消息，随群资料行变化；没有置顶时为 null。 */
    fun topMessage(groupId: Long): Flow<PinnedMessageUi?> = flow {
        // Each emission of the group row goes to TopMessagePreviewFlow together with this flow's
        // collector. The flow stays active as long as observeGroup does.
        groupDao.observeGroup(groupId).collect(TopMessagePreviewFlow(this, this@ConversationRepository, groupId))
    }

    /** 群主 / 管理员移除置顶消息（对全员）；成功后清掉本地置顶。 */
    suspend fun removeTopMessage(groupId: Long): Boolean = runCatching {
        // The local pin is cleared only after the server call returns. A failure is logged, false
        // is returned and the local pin is kept.
        apiCaller.callUnit { RemoveTopMessage(this, groupId)() }
        clearLocalTopMessage(groupId)
    }.onFailure { Timber.w(it, "removeTopMessage failed gid=%s", groupId) }.isSuccess

    /** 普通成员只对自己隐藏置顶消息；成功后清掉本地置顶。 */
    suspend fun hideTopMessage(groupId: Long): Boolean = runCatching {
        apiCaller.callUnit { GroupTopMessageHider(this, groupId).hide() }
        clearLocalTopMessage(groupId)
    }.onFailure { Timber.w(it, "hideTopMessage failed gid=%s", groupId) }.isSuccess

    private suspend fun clearLocalTopMessage(groupId: Long) {
        // All six top-message columns are set to null.
        groupDao.updateTopMessage(groupId, null, null, null, null, null, null)
    }

    // ---- helpers ----

    private suspend fun myId(): Long? = authStore.store.first()?.userId

    /**
     * Takes the text after the first '_': "g_12" gives 12. "p_x" throws IllegalArgumentException,
     * which propagates to the caller.
     */
    private fun targetIdOf(conversationId: String): Long =
        conversationId.substringAfter('_').toLongOrNull()
            ?: throw IllegalArgumentException("bad conversation id: $conversationId")

    /**
     * Null or unparseable JSON becomes an empty map, so readers see every field as missing instead
     * of failing.
     */
    private fun parseRaw(json: String): Map<String, Any?> =
        runCatching { mapAdapter.fromJson(json) }.getOrNull() ?: emptyMap()

    /** 写一行待发消息并更新会话预览，返回本地 id。raw_json 里是请求的各字段。 */
    private suspend fun insertOutgoing(
        conversationId: String,
        title: String,
        type: Int,
        content: String,
        quoteMessageId: Long?,
        quoteSenderName: String?,
        quotePreview: String?,
        atUserIds: List<Long>?,
        receipt: Boolean,
    ): Long {
        // With no stored login, sendId and senderId are written as null.
        val me = myId()
        val isGroup = conversationId.startsWith("g_")
        val targetId = targetIdOf(conversationId)
        val now = System.currentTimeMillis()
        // A fresh random id per message. It is both the row's clientMsgId and the request's tmpId.
        val tmpId = UUID.randomUUID().toString()
        val raw = buildMap<String, Any?> {
            put("tmpId", tmpId)
            put("sendId", me)
            if (isGroup) put("groupId", targetId) else put("recvId", targetId)
            put("content", content)
            put("type", type)
            put("sendTime", now)
            // The quote is stored both as a flat id and as a nested map. toUi prefers the flat id
            // and takes the name and text from the nested map.
            if (quoteMessageId != null) {
                put("quoteMessageId", quoteMessageId)
                put("quoteMessage", mapOf("id" to quoteMessageId, "sendNickName" to quoteSenderName, "content" to quotePreview))
            }
            if (atUserIds != null) put("atUserIds", atUserIds)
            // Only group rows carry receipt; private rows store null.
            if (isGroup) put("receipt", receipt)
        }
        val preview = MessagePreviews.previewText(type, content)
        // The local id that insert returns is what every later step uses to find this row.
        val localId = messageDao.insert(
            MessageEntity(
                serverId = null, clientMsgId = tmpId, conversationId = conversationId, messageType = type,
                status = MessageStatus.PENDING.code, senderId = me, receiveId = if (isGroup) null else targetId,
                groupId = if (isGroup) targetId else null, rawJson = mapAdapter.toJson(raw), contentPreview = preview,
                sendTime = now, createdAt = now, receipt = if (isGroup) receipt else null,
            ),
        )
        val existing = conversationDao.getById(conversationId)
        // The conversation row is rebuilt. A non-blank stored title wins over the caller's title,
        // while avatar, top, dnd and the @ flags are kept. Unread is reset to 0, and deleted is
        // cleared so a hidden conversation shows again.
        conversationDao.upsert(
            ConversationEntity(
                id = conversationId,
                type = if (isGroup) 2 else 1,
                targetId = targetId,
                title = existing?.title?.takeIf { it.isNotBlank() } ?: title,
                avatar = existing?.avatar,
                lastMessage = preview,
                lastMessageType = type,
                lastMessageTime = now,
                unreadCount = 0,
                top = existing?.top ?: false,
                dnd = existing?.dnd ?: false,
                atMe = existing?.atMe ?: false,
                atAll = existing?.atAll ?: false,
                deleted = false,
                updatedAt = now,
            ),
            false,
        )
        return localId
    }

    /** 把本地文件地址（file:// 或 content://）变成上传用的文件 part。 */
    private fun uploadPartOf(localUrl: String, type: Int): UploadPart {
        val uri = Uri.parse(localUrl)
        val file = if (uri.scheme == null || uri.scheme == "file") {
            File(uri.path ?: localUrl)
        } else {
            // Only the last name component is kept. ".", "..", and blank names become
            // "upload-<ms>", so the copy always lands inside upload-cache.
            val name = File(queryFileInfo(uri).first).name.takeIf { it != "." && it != ".." }.orEmpty()
                .ifBlank { "upload-${System.currentTimeMillis()}" }
            // mkdirs does nothing when the folder exists, and a same-named earlier copy is
            // overwritten.
            val dir = File(context.cacheDir, "upload-cache").apply { mkdirs() }
            // requireNotNull throws IllegalArgumentException when the provider cannot open the
            // stream.
            File(dir, name).also { out ->
                requireNotNull(context.contentResolver.openInputStream(uri)) { "cannot open $localUrl" }
                    .use { input -> out.outputStream().use { input.copyTo(it) } }
            }
        }
        // The provider's type is used only for content uris. Otherwise the type comes from the
        // message type; for example, AUDIO becomes audio/mp4.
        val mime = (if (uri.scheme == "content") context.contentResolver.getType(uri) else null)
            ?: when (type) {
                MessageType.IMAGE.code -> "image/*"
                MessageType.VIDEO.code -> "video/*"
                MessageType.AUDIO.code -> "audio/mp4"
                else -> "application/octet-stream"
            }
        // The form field is named "file" and uses the name of the local copy or file.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mime.toMediaTypeOrNull()))
        return UploadPart(part, file)
    }

    /** 本地消息行 → 气泡：正文与媒体字段取自 raw_json 的 content，引用取自 quoteMessage。 */
    private fun toUi(entity: MessageEntity, me: Long?): ChatMessageUi {
        // toUi never throws on bad JSON because parseRaw turns it into an empty map.
        val raw = parseRaw(entity.rawJson)
        val contentText = raw.getString("content")
        // TEXT and TIP_TEXT content is plain text, so it is not parsed. For other types the
        // content string is parsed as JSON.
        val content: Map<String, Any?> = when (entity.messageType) {
            MessageType.TEXT.code, MessageType.TIP_TEXT.code -> emptyMap()
            else -> contentText?.let { parseRaw(it) } ?: emptyMap()
        }
        val quote = raw["quoteMessage"] as? Map<*, *>
        val mediaUrl = when (entity.messageType) {
            // For images the thumbnail is preferred and the original address is the fallback.
            MessageType.IMAGE.code -> content.getString("thumbUrl") ?: content.getString("originUrl")
            MessageType.VIDEO.code -> content.getString("coverUrl")
            MessageType.USER_CARD.code, MessageType.GROUP_CARD.code -> content.getString("headImage")
            else -> null
        }
        return ChatMessageUi(
            localId = entity.localId,
            serverId = entity.serverId,
            senderId = entity.senderId,
            isSelf = me != null && entity.senderId == me,
            preview = if (entity.messageType == MessageType.TEXT.code && contentText != null) {
                // TEXT previews are rebuilt from the raw text. Other types keep the stored
                // contentPreview.
                MessagePreviews.previewText(MessageType.TEXT.code, contentText)
            } else {
                entity.contentPreview
            },
            rawTextContent = if (entity.messageType == MessageType.TEXT.code) contentText else null,
            sendTime = entity.sendTime,
            messageType = entity.messageType,
            mediaUrl = mediaUrl,
            mediaActionUrl = when (entity.messageType) {
                MessageType.IMAGE.code -> content.getString("originUrl")
                MessageType.VIDEO.code -> content.getString("videoUrl")
                else -> null
            },
            fileName = content.getString("name"),
            fileSizeBytes = if (entity.messageType == MessageType.FILE.code) content.getLong("size") else null,
            fileActionUrl = if (entity.messageType == MessageType.FILE.code) content.getString("url") else null,
            audioDurationSec = if (entity.messageType == MessageType.AUDIO.code) content.getInt("duration") else null,
            audioActionUrl = if (entity.messageType == MessageType.AUDIO.code) content.getString("url") else null,
            cardTitle = content.getString("nickName") ?: content.getString("groupName"),
            cardAvatarUrl = if (mediaUrl != null && content.containsKey("headImage")) mediaUrl else null,
            cardTargetId = content.getLong("userId") ?: content.getLong("groupId"),
            quoteMessageId = raw.getLong("quoteMessageId") ?: quote?.getLong("id"),
            quoteSenderName = quote?.getString("sendNickName") ?: quote?.getString("senderNickName"),
            quotePreview = quote?.getString("content"),
            status = entity.status,
            senderName = raw.getString("sendNickName"),
            receipt = entity.receipt == true,
            receiptOk = entity.receiptOk == true,
            readedCount = entity.readedCount ?: 0,
        )
    }
}
