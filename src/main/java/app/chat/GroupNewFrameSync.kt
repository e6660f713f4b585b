/*
 * Handles the follow-up work for a GROUP_NEW frame: a mailbox basics sync that names no sender,
 * then making sure the given group id has a local conversation.
 */
package app.chat

import timber.log.Timber

/**
 * GROUP_NEW 帧到达后的同步：先同步信箱基础数据，再确保该群有本地会话。
 * 两步各自独立，失败仅 warn。
 */
internal class GroupNewFrameSync(
    private val repository: ChatSyncRepository,
    private val groupId: Long,
) {
    suspend fun syncGroupNewFrame() {
        // Passing null means no sender id is given, unlike the FRIEND_NEW path, which passes one.
        runCatching { repository.notifier.syncMailboxBasics(null) }
            .onFailure {
                Timber.w(
                    it,
                    "GROUP_NEW frame: syncMailboxBasics failed gid=%s",
                    groupId,
                )
            }
        runCatching { repository.ensureGroupConversation(groupId) }
            .onFailure {
                Timber.w(
                    it,
                    "GROUP_NEW frame: ensureGroupConversationOnInvited failed gid=%s",
                    groupId,
                )
            }
    }
}
