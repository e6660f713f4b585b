package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import kotlinx.coroutines.flow.Flow

/**
 * Friends are keyed by a Long id.
 */
interface FriendDao {
    fun observeFriends(): Flow<List<FriendEntity>>

    suspend fun loadFriends(): List<FriendEntity>

    /**
     * Returns null when no friend has this id.
     */
    suspend fun findById(id: Long): FriendEntity?

    suspend fun insertAll(friends: List<FriendEntity>)

    suspend fun deleteById(id: Long)
}
