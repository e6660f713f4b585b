package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

interface GroupDao {
    fun observeGroups(): Flow<List<GroupEntity>>

    suspend fun loadGroups(): List<GroupEntity>

    suspend fun insertAll(groups: List<GroupEntity>)

    suspend fun deleteById(id: Long)

    suspend fun updateMuted(id: Long, muted: Boolean)

    suspend fun updateDnd(id: Long, dnd: Boolean)

    /**
     * Emits null while no group has this id.
     */
    fun observeGroup(id: Long): Flow<GroupEntity?>

    /**
     * Every field except id is nullable; the caller passes only the values it has.
     */
    suspend fun updateInfo(
        id: Long,
        ownerId: Long?,
        type: Int?,
        title: String?,
        maxMembers: Long?,
        notice: String?,
        updatedAt: Long?
    )
}
