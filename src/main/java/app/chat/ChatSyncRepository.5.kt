package app.chat

import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.prefs.AuthStore
import app.prefs.MessageIdStore
import app.prefs.NoticeStore
import app.preview.MessagePreviews
import app.tracking.ConversationTracker
import app.websocket.Frame
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

class ChatSyncRepository @Inject constructor(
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
    private val notifier: ContactSyncRepository,
    private val scope: CoroutineScope,
    private val activeChatTracker: ActiveConversationTracker,
    private val contactRepository: ConversationTracker,
) {
    private val eventFlow = MutableStateFlow<Frame?>(null)
    private val activeChatFlow: StateFlow<Frame?> = eventFlow.asStateFlow()
    val changeFlow = MutableStateFlow(false)
    private val mutex = Mutex()

    // 处理一条 IM 帧：解析字段、分流到各类处理并写入本地库
    suspend fun handleFrame(
        frame: Frame,
        selfId: Long?,
        isOffline: Boolean
    ) {
        // An explicit selfId wins over the stored session. If both are null, the peer cannot be
        // resolved for sends in both directions, and isOwn is always false.
        val effectiveSelfId = selfId ?: accountStore.session.first()?.userId

        // 按多种字段名兼容解析帧内容
        val data = frame.data
        val msg: ParsedMessage? = if (data != null) {
            // The keys are tried in order and the first non-null one wins. If a frame carries both
            // "sendId" and "fromId", "sendId" is used. The same rule applies to every chain below.
            val sendId = FrameJsonUtils.getLong(data, "sendId")
                ?: FrameJsonUtils.getLong(data, "senderId")
                ?: FrameJsonUtils.getLong(data, "fromId")
                ?: FrameJsonUtils.getLong(data, "send_id")
                ?: FrameJsonUtils.getLong(data, "from_id")
                ?: FrameJsonUtils.getLong(data, "fromUid")
                ?: FrameJsonUtils.getLong(data, "sendUid")
            val recvId = FrameJsonUtils.getLong(data, "recvId")
                ?: FrameJsonUtils.getLong(data, "receiveId")
                ?: FrameJsonUtils.getLong(data, "receiverId")
                ?: FrameJsonUtils.getLong(data, "toId")
                ?: FrameJsonUtils.getLong(data, "recv_id")
                ?: FrameJsonUtils.getLong(data, "to_id")
                ?: FrameJsonUtils.getLong(data, "toUid")
                ?: FrameJsonUtils.getLong(data, "recvUid")
            val groupId = FrameJsonUtils.getLong(data, "groupId")
                ?: FrameJsonUtils.getLong(data, "group_id")
                ?: FrameJsonUtils.getLong(data, "gid")
            val msgId = FrameJsonUtils.getLong(data, "id")
                ?: FrameJsonUtils.getLong(data, "msgId")
                ?: FrameJsonUtils.getLong(data, "messageId")
                ?: FrameJsonUtils.getLong(data, "msg_id")
                ?: FrameJsonUtils.getLong(data, "serverId")
                ?: FrameJsonUtils.getLong(data, "seqNo")
            val clientMsgId = FrameJsonUtils.getString(data, "clientMsgId")
                ?: FrameJsonUtils.getString(data, "client_msg_id")
                ?: FrameJsonUtils.getString(data, "tmpId")
            // A frame without any type key is treated as TEXT, so it takes the ordinary insert
            // path.
            val msgType = FrameJsonUtils.getInt(data, "type")
                ?: FrameJsonUtils.getInt(data, "messageType")
                ?: FrameJsonUtils.getInt(data, "msg_type")
                ?: FrameJsonUtils.getInt(data, "msgType")
                ?: MessageType.TEXT.code
            // 无正文时以 “[类型描述]” 作为内容
            var content = FrameJsonUtils.getString(data, "content")
                ?: FrameJsonUtils.getString(data, "text")
                ?: FrameJsonUtils.getString(data, "msg")
                ?: FrameJsonUtils.getString(data, "msgContent")
                ?: "[${MessageType.fromCode(msgType)?.desc ?: "消息"}]"
            // Without a server timestamp the device clock is used, so ordering against
            // server-stamped messages can shift.
            val sendTime = FrameJsonUtils.getLong(data, "sendTime")
                ?: FrameJsonUtils.getLong(data, "timestamp")
                ?: FrameJsonUtils.getLong(data, "send_time")
                ?: FrameJsonUtils.getLong(data, "optTime")
                ?: FrameJsonUtils.getLong(data, "createTime")
                ?: FrameJsonUtils.getLong(data, "create_time")
                ?: FrameJsonUtils.getLong(data, "msgTime")
                ?: System.currentTimeMillis()

            when (frame.cmd) {
                IMCmdType.PRIVATE_MESSAGE -> {
                    // 私聊对端：己方未知且收发双方都存在时无法判定
                    val peerId = if (effectiveSelfId == null) {
                        // If the own id is unknown and only one side is present, that side is
                        // taken as the peer. For example, sendId=7 with no recvId gives "p_7".
                        if (sendId != null && recvId != null) null else sendId ?: recvId
                    } else if (sendId == effectiveSelfId) {
                        recvId
                    } else {
                        sendId
                    }
                    if (peerId != null) {
                        val nickName = FrameJsonUtils.getString(data, "sendNickName")
                            ?: FrameJsonUtils.getString(data, "senderNickName")
                            ?: FrameJsonUtils.getString(data, "nickName")
                            ?: FrameJsonUtils.getString(data, "send_nick_name")
                            ?: FrameJsonUtils.getString(data, "sender_nick_name")
                            ?: FrameJsonUtils.getString(data, "fromNickName")
                            ?: FrameJsonUtils.getString(data, "from_nick_name")
                        // Private conversations are keyed "p_<peerId>" with type 1. Peer 42
                        // becomes "p_42".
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
                        // Group conversations are keyed "g_<groupId>" with type 2. The name is a
                        // placeholder built from the id.
                        ParsedMessage(
                            "g_$groupId", 2, groupId, "群聊$groupId", sendId, null, groupId, msgId,
                            clientMsgId, msgType, content, sendTime, data
                        )
                    } else {
                        null
                    }
                }

                IMCmdType.SYSTEM_MESSAGE -> {
                    val noticeId = MessagePreviews.systemMessageId(data)
                    // 系统通知优先使用标题，其次简介
                    val title = FrameJsonUtils.getString(data, "title")?.takeIf { it.isNotBlank() }
                        ?: FrameJsonUtils.getString(data, "intro")?.takeIf { it.isNotBlank() }
                    if (title != null) {
                        content = title
                    }
                    // All system notices share the single conversation "s_0" with type 3 and
                    // target 0. Their id comes from systemMessageId, not from the "id" chain
                    // above.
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

        // Recall and the special types below return early. They never insert a message row or move
        // the offline watermark.
        if (messageType == MessageType.RECALL.code) {
            handleMessageRecall(msg, effectiveSelfId)
            return
        }

        when (messageType) {
            MessageType.SQUARE_PRAISE_NOTICE.code -> {
                handleSquarePraiseNotice(msg)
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
            if (messageType == MessageType.READED.code) {
                // A failure here is only logged. The READED frame is still dropped either way.
                runCatching { conversationDao.clearUnread(msg.conversationId) }
                    .onFailure { Timber.w(it, "clear system conversation unread on READED failed") }
            }
            return
        }

        val raw = msg.rawData
        val senderId = msg.senderId
        // This is false whenever either id is null.
        val isOwn = senderId != null && senderId == effectiveSelfId

        // 群/好友同步类帧：只处理副作用，不作为聊天消息入库
        if (messageType in GROUP_FRIEND_SYNC_TYPES) {
            if (messageType == MessageType.FRIEND_REQ_APPLY.code ||
                messageType == MessageType.FRIEND_REQ_APPROVE.code ||
                messageType == MessageType.FRIEND_REQ_REJECT.code ||
                messageType == MessageType.FRIEND_REQ_RECALL.code
            ) {
                // tryEmit does not suspend. If the event is not accepted, that goes unnoticed
                // here.
                runCatching { friendRequestEvents.events.tryEmit(Unit) }
                    .onFailure { Timber.w(it, "notify FriendRequestEvents failed type=%d", messageType) }
                // While changeFlow is true, reply handling and conversation creation are skipped.
                // The request event above still fires.
                if (!changeFlow.value && !isOwn) {
                    handleFriendRequestReply(msg)
                }
            } else if (messageType == MessageType.FRIEND_NEW.code && !changeFlow.value) {
                // This is launched without waiting, so handleFrame returns before the conversation
                // exists.
                scope.launch { ensureFriendConversation(msg) }
            }

            if (messageType == MessageType.GROUP_NEW.code && !changeFlow.value) {
                val groupId = msg.groupId ?: msg.targetId
                if (!isOwn && groupId != null && groupId > 0L) {
                    scope.launch { ensureGroupConversation(groupId) }
                }
            }

            if (messageType == MessageType.GROUP_ALL_MUTED.code ||
                messageType == MessageType.GROUP_MEMBER_MUTED.code
            ) {
                val groupId = msg.groupId ?: msg.targetId
                val muted = FrameJsonUtils.getBoolean(raw, "content")
                // The state is written only when there is a positive group id and "content" parses
                // as a boolean. Otherwise the frame is logged and ignored.
                if (groupId != null && groupId > 0L && muted != null) {
                    runCatching {
                        if (messageType == MessageType.GROUP_ALL_MUTED.code) {
                            groupDao.setAllMuted(groupId, muted)
                        } else {
                            groupDao.setMemberMuted(groupId, muted)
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
                if (groupId != null && groupId > 0L) {
                    val cid = "g_$groupId"
                    val now = System.currentTimeMillis()
                    runCatching {
                        // Whether or not the conversation existed, it ends up present with deleted
                        // set to true.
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
                        // This is nested so that a failed message purge is logged on its own and
                        // does not undo the tombstone written above.
                        runCatching { messageDao.deleteByConversation(cid) }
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
        val quoteSenderName = FrameJsonUtils.getString(raw, "quoteSenderName")
            ?: (raw["quoteMessage"] as? Map<*, *>)?.let { FrameJsonUtils.getString(it, "sendNickName") }
            ?: (raw["quoteMessage"] as? Map<*, *>)?.let { FrameJsonUtils.getString(it, "senderNickName") }
        val quotePreview = FrameJsonUtils.getString(raw, "quotePreview")
            ?: (raw["quoteMessage"] as? Map<*, *>)?.let { FrameJsonUtils.getString(it, "content") }
        val preview = MessagePreviews.withQuote(
            MessagePreviews.previewText(messageType, msg.content),
            quoteSenderName,
            quotePreview
        )

        // 是否计入未读：提示消息仅私聊“已成为好友”计入；系统会话按消息状态判断
        val countsUnread = if (messageType != MessageType.READED.code && messageType != MessageType.RECALL.code) {
            if (messageType == MessageType.TIP_TEXT.code) {
                // A tip counts only in a private conversation whose preview contains that phrase.
                // A group tip never counts.
                msg.conversationType == 1 && preview.contains("已成为好友")
            } else if (msg.conversationType == 3) {
                // A system notice counts unless its status equals READED. A missing status counts.
                FrameJsonUtils.getInt(raw, "status") != MessageStatus.READED.code
            } else {
                true
            }
        } else {
            false
        }

        // The whole raw frame map is stored as extra JSON on both the update and insert paths.
        val extraJson = moshi.adapter(Map::class.java).toJson(raw)
        val receipt = FrameJsonUtils.getBoolean(raw, "receipt")
        val receiptOk = FrameJsonUtils.getBoolean(raw, "receiptOk")
        val readedCount = FrameJsonUtils.getInt(raw, "readedCount")
        val clientMsgId = msg.clientMsgId
        // 先按 clientMsgId 更新已有消息，未命中再插入
        val updatedRows = if (clientMsgId != null) {
            // A row already stored under this clientMsgId in the same conversation is updated in
            // place: it gains the server id, DELIVERED status and receipt fields, instead of a
            // second row being inserted.
            messageDao.updateByClientMsgId(
                msg.conversationId, clientMsgId, msg.msgId, MessageStatus.DELIVERED.code, extraJson,
                msg.sendTime, receipt, receiptOk, readedCount
            )
        } else {
            0
        }

        // On the update path unread is never incremented. top, dnd, at flags and deleted are
        // carried over from the existing conversation, defaulting to false.
        if (updatedRows > 0) {
            val existingEntity = conversationDao.getById(msg.conversationId)
            conversationDao.upsert(
                ConversationEntity(
                    msg.conversationId, msg.conversationType, msg.targetId, msg.targetName, null, preview,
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
            val rowId = messageDao.insert(
                MessageEntity(
                    0L, msg.msgId, msg.clientMsgId, msg.conversationId, msg.messageType,
                    MessageStatus.DELIVERED.code, msg.senderId, msg.receiverId, msg.groupId, extraJson, preview,
                    msg.sendTime, System.currentTimeMillis(), receipt, receiptOk, readedCount
                )
            )
            // 插入被忽略（重复消息）时返回 -1
            val inserted = rowId != -1L
            val isIncoming = !isOwn
            val existingEntity = conversationDao.getById(msg.conversationId)
            val (atMe, atAll) = computeAtFlags(existingEntity, msg, effectiveSelfId, isIncoming)
            // 正在查看的会话不累计未读、不标记 @
            val isActiveChat = if (!changeFlow.value && isIncoming && countsUnread) {
                val cid = msg.conversationId
                !cid.isNullOrBlank() && activeChatTracker.activeConversationId.value == cid
            } else {
                false
            }
            // All four must hold. A duplicate insert, an own message, an uncounted type or an open
            // chat each leave unread unchanged.
            val incrementUnread = inserted && isIncoming && countsUnread && !isActiveChat
            conversationDao.upsert(
                ConversationEntity(
                    msg.conversationId, msg.conversationType, msg.targetId, msg.targetName, null, preview,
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
            if (isActiveChat) {
                onActiveConversationMessage(msg.conversationId)
            }
        }

        // The offline watermark only moves for frames that reach storage. Every early return above
        // skips it.
        if (isOffline) {
            bumpOfflineWatermark(msg)
        }
    }

}
