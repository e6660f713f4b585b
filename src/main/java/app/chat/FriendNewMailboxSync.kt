/*
 * Syncs mailbox basics for the sender of a FRIEND_NEW frame and logs any failure as a warning
 * instead of rethrowing it.
 */
package app.chat

import timber.log.Timber

/**
 * 收到 FRIEND_NEW 帧后同步信箱基础数据，失败仅 warn。
 */
internal class FriendNewMailboxSync(
    private val repository: ChatSyncRepository,
    private val friend: ParsedMessage,
) {
    suspend fun syncOnFriendNew() {
        runCatching { repository.notifier.syncMailboxBasics(friend.senderId) }
            .onFailure { Timber.w(it, "syncMailboxBasics on FRIEND_NEW failed") }
    }
}
