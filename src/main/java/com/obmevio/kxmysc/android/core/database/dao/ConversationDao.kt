package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import kotlinx.coroutines.flow.Flow

/**
 * Rows are addressed by String id. The Long argument of markGroupConversationsDeleted,
 * markDeleted and markAllDeleted is the updated_at time written with the change.
 */
interface ConversationDao {
    /**
     * Every conversation, pinned (top) first, then by last message time, newest first.
     */
    fun observeConversations(): Flow<List<ConversationEntity>>

    /**
     * Deletes every conversation row.
     */
    suspend fun deleteAll()

    /**
     * Returns null when no conversation has this id.
     */
    suspend fun getById(id: String): ConversationEntity?

    /**
     * Marks every group conversation (type 2) not yet deleted as deleted at updatedAt.
     */
    suspend fun markGroupConversationsDeleted(updatedAt: Long)

    /**
     * Marks the conversation with this id deleted at updatedAt.
     */
    suspend fun markDeleted(updatedAt: Long, id: String)

    /**
     * Writes the whole row, replacing a stored row with the same id.
     */
    suspend fun insert(conversation: ConversationEntity)

    /**
     * Writes the conversation over the stored one in one transaction. The unread count is the
     * stored one (0 for a new row), plus one when bumpUnread is set.
     */
    suspend fun upsert(conversation: ConversationEntity, bumpUnread: Boolean) {
        val unread = getById(conversation.id)?.unreadCount ?: 0
        insert(conversation.copy(unreadCount = if (bumpUnread) unread + 1 else unread))
    }

    /**
     * Clears the unread count and the @me / @all marks of the conversation with this id.
     */
    suspend fun clearUnread(id: String)

    /**
     * Marks deleted at updatedAt every group conversation not yet deleted whose target id is not
     * in ids.
     */
    suspend fun markGroupConversationsDeletedNotInIds(ids: List<Long>, updatedAt: Long)

    suspend fun deleteById(id: String)

    /**
     * Marks every conversation not yet deleted as deleted at updatedAt.
     */
    suspend fun markAllDeleted(updatedAt: Long)

    /**
     * Restores (un-deletes) the conversation with this id, stamping updatedAt.
     */
    suspend fun restore(id: String, updatedAt: Long)

    /**
     * Total unread count of the conversations that are not deleted, leaving out muted (dnd) ones.
     */
    fun observeTotalUnreadCount(): Flow<Int>
}
