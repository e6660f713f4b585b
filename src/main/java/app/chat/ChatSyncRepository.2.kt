package app.chat

import androidx.room.withTransaction
import app.network.ApiCaller
import app.prefs.AuthStore
import app.prefs.MessageIdStore
import app.prefs.NoticeStore
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.squareup.moshi.N_2
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.flow.E3_2
import timber.log.Timber

class ChatSyncRepository(
    val accountStore: AuthStore,
    val conversationDao: ConversationDao,
    val messageDao: MessageDao,
    val moshi: N_2,
    val database: KxAppDatabase,
    val messageApi: MessageApi,
    val apiCaller: ApiCaller,
    val groupDao: GroupDao,
    val preferences: NoticeStore,
    val dataStore: MessageIdStore,
    val scope: b0_2,
    val changeFlow: E3_2,
) {
    /**
     * 拉取群离线消息：每页取回后以其中最大的消息 ID 作为下一页的 minId，直到没有更新的消息。
     */
    suspend fun syncGroupMessages(
        groupId: Long,
        minId: Long,
        out: MutableList<Map<String, Any?>>,
    ) {
        if (!isSyncExpected(groupId)) return
        Timber.d("syncOfflineMessages: pullGroup minId=%d", minId)
        // On failure, the pages already added to out stay there; the error is only logged.
        runCatching {
            val page = apiCaller.requireData { messageApi.pullGroup(minId = minId) }
            // The suspend call can take a while, so the sync is re-checked and a stale page is
            // dropped rather than added to out.
            if (isSyncExpected(groupId)) {
                Timber.d("syncOfflineMessages: pullGroup res size=%d", page.size)
                if (page.isNotEmpty()) {
                    out.addAll(page)
                    // The ID key is tried in this order: id, serverId, msgId, messageId; an item
                    // with none of them counts as 0.
                    val maxId = page.maxOfOrNull { item ->
                        item.getLong("id")
                            ?: item.getLong("serverId")
                            ?: item.getLong("msgId")
                            ?: item.getLong("messageId")
                            ?: 0L
                    } ?: 0L
                    // Recurse only when the highest ID moved forward; a page whose IDs are all
                    // missing (0) or not newer ends the pull instead of looping.
                    if (maxId > minId) {
                        syncGroupMessages(groupId, maxId, out)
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
        oneMessages: List<ParsedMessage>,
        groupMessages: List<ParsedMessage>,
    ) {
        val privateMaxId = maxMessageId(oneMessages)
        val groupMaxId = maxMessageId(groupMessages)

        if (privateMaxId > 0L) {
            // Each ack is independent: a failed private ack is logged and does not stop the group
            // ack.
            try { apiCaller.requireData { messageApi.ackOffline(MessageAckOfflineRequestDtos(messageId = privateMaxId, conversationType = MessageOfflineConversationType.PRIVATE.code)) } } catch (t: Throwable) { Timber.w(t, "ackOffline private failed maxId=%d", privateMaxId) }
        }
        if (groupMaxId > 0L) {
            try { apiCaller.requireData { messageApi.ackOffline(MessageAckOfflineRequestDtos(messageId = groupMaxId, conversationType = MessageOfflineConversationType.GROUP.code)) } } catch (t: Throwable) { Timber.w(t, "ackOffline group failed maxId=%d", groupMaxId) }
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
        try {
            var prunedByTime = 0
            var prunedBySize = 0

            // 1) 按时间清
            val cutoff = System.currentTimeMillis() - retentionDays.toLong() * 24L * 3600L * 1000L
            // Each batch of up to 500 gets its own transaction, repeated until a batch deletes
            // nothing. With retentionDays = 7 the cutoff is 604,800,000 ms before now.
            while (true) {
                // 分批循环删除。
                val pruned = database.withTransaction { messageDao.pruneMessagesOlderThan(cutoff, 500) }
                if (pruned == 0) break
                prunedByTime += pruned
            }

            // 2) 按大小兜底清（时间清完后仍超过 maxBytes 才进一步裁掉最旧）。
            if (getUsedDatabaseBytes() > maxBytes) {
                // For example, maxBytes = 100 MB and targetRatio = 0.8 give a target of 80 MB.
                val target = (maxBytes * targetRatio).toLong()
                while (getUsedDatabaseBytes() > target) {
                    val pruned = database.withTransaction { messageDao.pruneMessagesAll(2000) }
                    // Stop when nothing is left to delete, even if the size is still above the
                    // target.
                    if (pruned == 0) break
                    prunedBySize += pruned
                }
            }

            // 3) 回收空间：freelist 超过 64MB 时才触发
            if (prunedByTime > 0 || prunedBySize > 0) {
                val freelist = readPragma("freelist_count")
                val pageSize = readPragma("page_size")
                // For example, 20,000 free pages at 4096 bytes is about 82 MB, which is over 64 MB
                // and triggers a vacuum.
                if (freelist * pageSize > 64L * 1024L * 1024L) {
                    checkpointAndVacuum()
                }
            }
            if (prunedByTime > 0 || prunedBySize > 0) {
                Timber.d(
                    "applyRetention: pruned byTime=%d bySize=%d usedBytes=%d",
                    prunedByTime,
                    prunedBySize,
                    getUsedDatabaseBytes(),
                )
            }
        } catch (t: Throwable) {
            // Any error ends the remaining steps and is swallowed here.
            Timber.w(t, "applyRetention failed")
        }
    }

    private companion object {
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
            val alreadyAtMe = existing?.atMe == true
            val alreadyAtAll = existing?.atAll == true
            if (message.conversationType != 2) {
                return Pair(alreadyAtMe, alreadyAtAll)
            }
            if (isRecalled(message) || !trackMentions || myId == null) {
                return Pair(alreadyAtMe, alreadyAtAll)
            }
            val atUsers = mentionedIds(message.rawData)
            // Flags only turn on here and are never cleared, so an earlier mention survives later
            // messages.
            val mentionedMe = if (atUsers.contains(myId)) true else alreadyAtMe
            // -1 in the list stands for @all.
            val mentionedAll = if (atUsers.contains(-1L)) true else alreadyAtAll
            return Pair(mentionedMe, mentionedAll)
        }

        fun isRecalled(message: ParsedMessage): Boolean {
            val status = message.rawData.getInt("status")
            return status == MessageStatus.READED.code || status == MessageStatus.RECALL.code
        }

        fun mentionedIds(map: Map<String, Any?>): Set<Long> {
            // The camelCase key wins over snake_case. A comma-separated string is split, and
            // entries that are not numbers are dropped.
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

        fun Any?.asLong(): Long? {
            return when (this) {
                is Number -> toLong()
                is String -> toLongOrNull()
                else -> null
            }
        }
    }
}
