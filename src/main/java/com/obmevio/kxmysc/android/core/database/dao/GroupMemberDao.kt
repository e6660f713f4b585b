package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity
import kotlinx.coroutines.flow.Flow

interface GroupMemberDao {
    fun observeMembers(groupId: Long): Flow<List<GroupMemberEntity>>

    suspend fun loadAll(): List<GroupMemberEntity>

    suspend fun loadMembers(groupId: Long): List<GroupMemberEntity>

    suspend fun insertAll(members: ArrayList<GroupMemberEntity>)

    /**
     * Removes every member row of the given group.
     */
    suspend fun deleteByGroupId(groupId: Long)

    /**
     * Removes one member, matched by both group id and user id.
     */
    suspend fun deleteMember(groupId: Long, userId: Long)
}
