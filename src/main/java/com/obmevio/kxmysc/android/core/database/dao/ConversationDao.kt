package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import kotlinx.coroutines.flow.Flow

/**
 * Rows are addressed by String id in most methods, but by the Long targetId in findByTargetId,
 * updateTitle and deleteByTargetId.
 */
interface ConversationDao {
    fun observeConversations(): Flow<List<ConversationEntity>>

    suspend fun loadConversations(): List<ConversationEntity>

    /**
     * Returns null when no conversation has this id.
     */
    suspend fun getById(id: String): ConversationEntity?

    suspend fun findByTargetId(targetId: Long): ConversationEntity?

    suspend fun updateTitle(targetId: Long, title: String): Int

    suspend fun insert(conversation: ConversationEntity): Long

    suspend fun upsert(conversation: ConversationEntity, keepUnread: Boolean)

    suspend fun markDeleted(id: String)

    suspend fun markDeletedByIds(ids: ArrayList<String>, updatedAt: Long)

    suspend fun deleteById(id: String)

    suspend fun deleteByTargetId(targetId: Long)

    suspend fun updateTimestamp(id: String, updatedAt: Long)

    fun observeAllConversations(): Flow<List<ConversationEntity>>
}
