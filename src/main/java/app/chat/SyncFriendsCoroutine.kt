package app.chat

import com.obmevio.kxmysc.android.core.database.entity.FriendEntity

/**
 * An empty list skips insertAll, but deleteAll still runs first.
 */
suspend fun ContactSyncRepository.runSyncFriends(friends: List<FriendEntity>) {
    friendDao.deleteAll()
    if (friends.isNotEmpty()) {
        friendDao.insertAll(friends)
    }
}
