package com.obmevio.kxmysc.android.core.database.dao

import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import kotlinx.coroutines.flow.Flow

/**
 * Friends are keyed by a Long id.
 */
interface FriendDao {
    /**
     * Friends not marked deleted, ordered by nick name.
     */
    fun observeFriends(): Flow<List<FriendEntity>>

    /**
     * Deletes every friend row.
     */
    suspend fun deleteAll()

    /**
     * Returns null when no friend has this id.
     */
    suspend fun findById(id: Long): FriendEntity?

    suspend fun insertAll(friends: List<FriendEntity>)

    /**
     * Marks the friend with this id deleted; the row stays.
     */
    suspend fun markDeleted(id: Long)
}
