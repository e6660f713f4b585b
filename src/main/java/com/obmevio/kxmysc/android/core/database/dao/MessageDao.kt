package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * Messages are matched by the Long localId, by the server id together with the conversation id,
 * or by the String client message id. Lists come newest first, by (send time, local id).
 */
interface MessageDao {
    /**
     * Takes limit before conversationId, the reverse of the order used by loadLatest.
     */
    fun observeLatest(limit: Int, conversationId: String): Flow<List<MessageEntity>>

    /**
     * Highest server id among the messages whose conversation id matches the LIKE pattern, or
     * null when there is none.
     */
    suspend fun getMaxServerId(conversationPattern: String): Long?

    suspend fun loadLatest(conversationId: String, limit: Int): List<MessageEntity>

    /**
     * Returns the new local id, or -1 when the row was ignored because its client message id or
     * its (conversation, server id) pair is already stored.
     */
    suspend fun insert(message: MessageEntity): Long

    /**
     * Stores the server's copy of a message sent from here, in one transaction: other rows of the
     * conversation with the same server id are dropped, then the row with this client message id
     * is updated. Returns the number of rows updated (0 when none has this client message id).
     */
    suspend fun updateSendState(
        conversationId: String,
        clientMsgId: String,
        serverId: Long?,
        status: Int,
        rawJson: String,
        sendTime: Long,
        receipt: Boolean?,
        receiptOk: Boolean?,
        readedCount: Int?
    ): Int {
        if (serverId != null) {
            deleteDuplicatesExceptClientMsgId(clientMsgId, serverId, conversationId)
        }
        return updateFromServer(clientMsgId, serverId, status, rawJson, sendTime, receipt, receiptOk, readedCount)
    }

    /**
     * The message of the conversation with this server id, or null.
     */
    suspend fun findByServerId(conversationId: String, serverId: Long): MessageEntity?

    /**
     * Updates the message with this client message id; a null receipt, receiptOk or readedCount
     * keeps the stored value. Returns the number of rows updated.
     */
    suspend fun updateFromServer(
        clientMsgId: String,
        serverId: Long?,
        status: Int,
        rawJson: String,
        sendTime: Long,
        receipt: Boolean?,
        receiptOk: Boolean?,
        readedCount: Int?
    ): Int

    /**
     * Gives the row with this local id its server copy, in one transaction: other rows of the
     * conversation with the same server id are dropped, then updateByMessageId runs. Returns the
     * number of rows updated.
     */
    suspend fun updateMessageFields(
        conversationId: String,
        localId: Long,
        serverId: Long,
        status: Int,
        rawJson: String,
        sendTime: Long,
        contentPreview: String,
        receiptOk: Boolean?,
        readedCount: Int?
    ): Int {
        deleteDuplicatesExceptLocalId(serverId, localId, conversationId)
        return updateByMessageId(localId, serverId, status, rawJson, sendTime, contentPreview, receiptOk, readedCount)
    }

    /**
     * Counterpart of updateFromServer that finds the row by localId. The status changes only
     * while the stored one is 0 or 4. Returns the number of rows updated.
     */
    suspend fun updateByMessageId(
        localId: Long,
        serverId: Long,
        status: Int,
        rawJson: String,
        sendTime: Long,
        contentPreview: String,
        receiptOk: Boolean?,
        readedCount: Int?
    ): Int

    /**
     * Rewrites the message with this server id (a recalled one) with the given type, status and
     * preview text.
     */
    suspend fun updateRecallState(
        conversationId: String,
        serverId: Long,
        messageType: Int,
        status: Int,
        contentPreview: String
    )

    /**
     * Rewrites raw JSON, preview, status and send time of the message with this local id.
     */
    suspend fun updateContentAndStatus(
        localId: Long,
        rawJson: String,
        contentPreview: String,
        status: Int,
        sendTime: Long
    )

    /**
     * beforeTime and beforeId are passed together as the page boundary: the page holds the rows
     * after (beforeTime, beforeId) in newest-first order.
     */
    suspend fun loadPage(conversationId: String, beforeTime: Long, beforeId: Long, limit: Int): List<MessageEntity>

    /**
     * Sets newStatus on the messages of senderId in the conversation whose status is fromStatus
     * or fromStatus2. Returns the number of rows changed.
     */
    suspend fun updateStatusBySender(
        conversationId: String,
        senderId: Long,
        fromStatus: Int,
        fromStatus2: Int,
        newStatus: Int
    ): Int

    /**
     * Turns the message with this local id into a "你撤回了一条消息" tip of the given type and status.
     */
    suspend fun updateToRecallTip(localId: Long, messageType: Int, status: Int)

    /**
     * Returns null when no message matches the conversation.
     */
    suspend fun findLatest(conversationId: String): MessageEntity?

    /**
     * Deletes up to 500 messages sent before beforeTime. Returns the number deleted.
     */
    suspend fun deleteOlderThan(beforeTime: Long): Int

    suspend fun findById(localId: Long): MessageEntity?

    /**
     * Deletes the rows of the conversation with this server id, except the one with this client
     * message id. Returns the number deleted.
     */
    suspend fun deleteDuplicatesExceptClientMsgId(clientMsgId: String, serverId: Long, conversationId: String): Int

    /**
     * Deletes the rows of the conversation with this server id, except the one with this local id.
     */
    suspend fun deleteDuplicatesExceptLocalId(serverId: Long, localId: Long, conversationId: String)

    suspend fun updateStatus(localId: Long, status: Int)

    /**
     * Sets the read count and receipt flag of the message with this server id; a null keeps the
     * stored value.
     */
    suspend fun updateReadState(conversationId: String, serverId: Long, readedCount: Int?, receiptOk: Boolean?)

    suspend fun clearConversation(conversationId: String)

    suspend fun deleteByMessageId(localId: Long)

    suspend fun deleteAll()

    /**
     * Deletes the 500 oldest messages. Returns the number deleted.
     */
    suspend fun deleteOldest(): Int
}
