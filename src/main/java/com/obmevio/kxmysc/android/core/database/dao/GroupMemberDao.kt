package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity
import kotlinx.coroutines.flow.Flow

interface GroupMemberDao {
    fun observeMembers(groupId: Long): Flow<List<GroupMemberEntity>>

    /**
     * Deletes every member row.
     */
    suspend fun deleteAll()

    /**
     * Members of the group, managers first, then by user id.
     */
    suspend fun loadMembers(groupId: Long): List<GroupMemberEntity>

    suspend fun insertAll(members: List<GroupMemberEntity>)

    /**
     * Highest stored member version of the group, or null when it has no versioned member.
     */
    suspend fun getMaxVersion(groupId: Long): Long?

    /**
     * The member matched by both group id and user id, or null.
     */
    suspend fun getMember(groupId: Long, userId: Long): GroupMemberEntity?
}
