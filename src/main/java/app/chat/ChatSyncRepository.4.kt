package app.chat

import androidx.datastore.preferences.core.edit
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.prefs.AuthStore
import app.prefs.IncrementCounterAction
import app.prefs.NoticeStore
import app.ui.component.MessageEvents
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ChatSyncRepository(
    private val accountStore: AuthStore,
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val moshi: Moshi,
    private val database: KxAppDatabase,
    private val messageApi: MessageApi,
    private val apiCaller: ApiCaller,
    private val groupDao: GroupDao,
    private val preferences: NoticeStore,
    private val friendRequestEvents: FriendRequestEvents,
    private val notifier: ContactSyncRepository,
    private val externalScope: CoroutineScope,
    private val activeChatTracker: ActiveChatTracker,
) {
    // Map<String, Any?> type used to decode JSON object payloads.
    private val mapType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)

    /**
     * Content may arrive already decoded as a map or as a JSON string. Both paths give the same
     * map shape, and a blank or unparseable string gives null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun parseContentObject(frame: MessageFrame): Map<String, Any?>? {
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
    fun handleFriendRequestReply(frame: MessageFrame) {
        val content = parseContentObject(frame)
        val sendNick = content?.getString("sendNickName").orEmpty()
        val recvNick = content?.getString("recvNickName").orEmpty()
        val type = frame.messageType
        // Frame types other than the three reply codes do nothing.
        when (type) {
            MessageType.FRIEND_REQ_APPROVE.code -> {
                // Approve and reject show the receiver's nickname, recall shows the sender's, and
                // a blank name falls back to "对方".
                val actor = recvNick.ifBlank { "对方" }
                MessageEvents.emitMessage("$actor 通过了你的好友申请")
                // Launched on externalScope so the follow-up work outlives this call and doesn't
                // delay it.
                externalScope.launch { friendRequestApprove(frame) }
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
    suspend fun handleGroupTopMessage(frame: MessageFrame) {
        // The groupId field wins and rawData["groupId"] is the fallback. With neither, the frame
        // is logged and dropped.
        val groupId = frame.groupId ?: frame.rawData.getLong("groupId")
        if (groupId == null) {
            Timber.w("GROUP_TOP_MESSAGE frame missing groupId, raw=%s", frame.rawData)
            return
        }
        // Missing or blank content means the top message was cleared.
        val content = frame.rawData.getString("content").orEmpty()
        if (content.isNullOrBlank()) {
            // Every top-message column is nulled together so no stale sender or time outlives a
            // cleared top message.
            groupDao.updateInfo(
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
        // Malformed JSON leaves the stored top message untouched rather than clearing it.
        if (obj == null) {
            Timber.w("GROUP_TOP_MESSAGE content JSON parse failed: %s", content)
            return
        }
        val topId = obj.getLong("id") ?: run {
            Timber.w("GROUP_TOP_MESSAGE missing message id, raw=%s", obj)
            return
        }
        // A missing type is treated as TEXT, while a missing id drops the update.
        val type = obj.getLong("type")?.toInt() ?: MessageType.TEXT.code
        groupDao.updateInfo(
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
    suspend fun handleMessageRecall(frame: MessageFrame, currentUserId: Long?) {
        // The id is looked up in order: preview, then "messageId", then "msgId". If none is
        // present, no row is deleted or rewritten and only the conversation preview changes.
        val messageId = frame.preview?.toLongOrNull()
            ?: frame.rawData.getLong("messageId")
            ?: frame.rawData.getLong("msgId")
        val deleted = if (messageId != null) messageDao.deleteBefore(frame.conversationId, messageId) else null
        val sendNick = frame.rawData.getString("sendNickName")
        val sender = frame.senderId
        val tipText = when {
            sender == currentUserId -> "你撤回了一条消息"
            // True only when both the stored sender and the frame sender are known and differ. A
            // recall by someone other than the author is shown as an admin recall.
            deleted?.senderId?.let { prev -> sender?.let { it != prev } } == true -> "管理员撤回了一条消息"
            // Conversation type 1 always shows "对方", never a nickname. Other types try the frame's
            // nickname, then the group member name, then "有人".
            frame.conversationType == 1 -> "对方撤回了一条消息"
            else -> sendNick?.takeIf { it.isNotBlank() }?.let { "${it}撤回了一条消息" }
                ?: resolveGroupMemberName(frame.groupId ?: frame.rawData.getLong("groupId"), sender)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { "${it}撤回了一条消息" }
                ?: "有人撤回了一条消息"
        }
        if (messageId != null) {
            messageDao.markRead(
                frame.conversationId, messageId,
                MessageType.TIP_TEXT.code, MessageStatus.RECALL.code,
                tipText,
            )
        }
        // Keep the user's flags (top/DND/mentions/deleted) on the rewritten row.
        val prev = conversationDao.getById(frame.conversationId)
        // bumpUnread is true only for a recall by someone else, and false when the sender is
        // missing or is the current user.
        conversationDao.upsert(
            ConversationEntity(
                id = frame.conversationId,
                type = frame.conversationType,
                targetId = frame.targetId,
                name = frame.title,
                avatar = null,
                preview = tipText,
                previewType = MessageType.TIP_TEXT.code,
                lastSendTime = frame.sendTime,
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
    suspend fun handleReceipt(frame: MessageFrame, currentUserId: Long?) {
        // Private conversations are recognised only by the "p_" prefix of the conversation id.
        val isPrivate = frame.conversationId.startsWith("p_")
        val raw = frame.rawData
        val hasId = raw.getLong("id") != null
        // A private receipt without an id covers the whole conversation, so it is only applied
        // when the current user is its receiver.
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
            val newUnread = messageDao.countUnread(
                frame.conversationId, currentUserId,
                MessageStatus.PENDING.code, MessageStatus.DELIVERED.code, MessageStatus.READED.code,
            )
            Timber.d("RECEIPT private: conversation=%s rows=%d", frame.conversationId, newUnread)
            return
        }
        // rawData["id"] takes precedence over frame.serverId.
        val messageId = raw.getLong("id") ?: frame.serverId ?: run {
            Timber.w("RECEIPT: missing message id for conv=%s raw=%s", frame.conversationId, raw)
            return
        }
        val readedCount = raw.getInt("readedCount")
        val receiptOk = raw.getBoolean("receiptOk")
        // A null readedCount or receiptOk is passed through as absent. Requiring at least one
        // keeps a bare frame from issuing an empty write.
        if (readedCount == null && receiptOk == null) {
            Timber.w("RECEIPT frame missing readedCount/receiptOk, raw=%s", raw)
            return
        }
        messageDao.updateReadFlags(
            conversationId = frame.conversationId,
            serverId = messageId,
            readedCount = readedCount,
            receiptOk = receiptOk,
        )
    }

    /** Bumps the square notice unread counter for the notice id carried in the
     *  frame's content (0 when it is missing or can't be parsed). */
    suspend fun incrementNoticeUnread(frame: MessageFrame) {
        // Map content and JSON-string content are read the same way. Missing, blank or unparseable
        // content counts under notice id 0.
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
        // A failed preference write is logged and swallowed, so a counter problem never propagates
        // to the frame handler.
        runCatching {
            preferences.dataStore.edit(IncrementCounterAction(noticeId, null))
        }.onFailure { Timber.w(it, "increment square notice unread failed") }
    }

}
