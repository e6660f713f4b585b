package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * Messages are matched either by the String localId, with clientId in some updates, or by the Long
 * messageId; findById takes a separate Long id.
 */
interface MessageDao {
    /**
     * Takes limit before conversationId, the reverse of the order used by loadLatest.
     */
    fun observeLatest(limit: Int, conversationId: String): Flow<List<MessageEntity>>

    suspend fun countMessages(conversationId: String): Int

    suspend fun loadLatest(conversationId: String, limit: Int): List<MessageEntity>

    suspend fun insert(message: MessageEntity): Long

    suspend fun updateSendState(
        localId: String,
        clientId: String,
        messageId: Long?,
        status: Int,
        content: String,
        timestamp: Long,
        read: Boolean?,
        didEdit: Boolean?,
        recallStatus: Int?
    )

    suspend fun loadUpTo(conversationId: String, beforeTime: Long): List<MessageEntity>

    /**
     * Takes the same values as updateSendState but matches by localId alone, with no clientId
     * argument.
     */
    suspend fun updateFromServer(
        localId: String,
        messageId: Long?,
        status: Int,
        content: String,
        timestamp: Long,
        read: Boolean?,
        didEdit: Boolean?,
        recallStatus: Int?
    )

    suspend fun updateMessageFields(
        localId: String,
        messageId: Long,
        senderId: Long,
        status: Int,
        content: String,
        timestamp: Long,
        clientId: String,
        read: Boolean?,
        recallStatus: Int?
    )

    /**
     * Counterpart of updateMessageFields that finds the row by messageId instead of localId.
     */
    suspend fun updateByMessageId(
        messageId: Long,
        senderId: Long,
        status: Int,
        content: String,
        timestamp: Long,
        clientId: String,
        read: Boolean?,
        recallStatus: Int?
    )

    suspend fun updateRecallState(
        localId: String,
        messageId: Long,
        recallStatus: Int,
        messageType: Int,
        content: String
    )

    suspend fun updateRecall(
        messageId: Long,
        clientId: String,
        content: String,
        recallStatus: Int,
        recallTime: Long
    )

    /**
     * beforeTime and beforeId are passed together as the page boundary.
     */
    suspend fun loadPage(conversationId: String, beforeTime: Long, beforeId: Long, limit: Int): List<MessageEntity>

    suspend fun loadRange(
        conversationId: String,
        timestamp: Long,
        messageType: Int,
        limit: Int,
        offset: Int
    ): List<MessageEntity>

    suspend fun loadAfter(messageId: Long, limit: Int, offset: Int): List<MessageEntity>

    /**
     * Returns null when no message matches the conversation.
     */
    suspend fun findLatest(conversationId: String): MessageEntity?

    suspend fun findByMessageId(messageId: Long): MessageEntity?

    suspend fun findById(id: Long): MessageEntity?

    suspend fun updateReaction(conversationId: String, messageId: Long, reactions: String)

    suspend fun updateContent(messageId: Long, editedAt: Long, content: String)

    suspend fun updateStatus(messageId: Long, status: Int)

    suspend fun updateReadState(conversationId: String, timestamp: Long, status: Int?, read: Boolean?)

    suspend fun clearConversation(conversationId: String)

    suspend fun deleteByMessageId(messageId: Long)

    suspend fun deleteAll()

    suspend fun loadAllMessages(): List<MessageEntity>
}
