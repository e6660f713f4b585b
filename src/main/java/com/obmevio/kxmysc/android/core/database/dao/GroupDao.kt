package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

interface GroupDao {
    /**
     * Groups not dissolved, ordered by name.
     */
    fun observeGroups(): Flow<List<GroupEntity>>

    /**
     * Deletes every group row.
     */
    suspend fun deleteAll()

    suspend fun insertAll(groups: List<GroupEntity>)

    /**
     * Returns null when no group has this id.
     */
    suspend fun getById(id: Long): GroupEntity?

    /**
     * Sets whether the current user is muted in the group (is_muted).
     */
    suspend fun updateMuted(id: Long, muted: Boolean)

    /**
     * Sets whether the whole group is muted (is_all_muted).
     */
    suspend fun updateAllMuted(id: Long, allMuted: Boolean)

    /**
     * Emits null while no group has this id.
     */
    fun observeGroup(id: Long): Flow<GroupEntity?>

    /**
     * Writes the group's pinned (top) message snapshot; every value is written, so nulls clear
     * the stored ones.
     */
    suspend fun updateTopMessage(
        groupId: Long,
        topMessageId: Long?,
        topMessageType: Int?,
        topMessageContent: String?,
        topMessageSenderId: Long?,
        topMessageSenderName: String?,
        topMessageTime: Long?
    )
}
