package app.chat2

import timber.log.Timber

/**
 * Action: refresh the current group's metadata from the server on detail screen
 * enter. A failure is only logged.
 */
internal class RefreshGroupInfoAction(
    private val owner: ChatViewModel,
    private val groupId: Long,
) {
    /**
     * Any Throwable is caught and only logged, so a failed refresh never reaches the caller.
     */
    suspend fun run() {
        try {
            owner.contactSyncRepository.refreshGroupInfo(groupId)
        } catch (error: Throwable) {
            Timber.w(error, "refreshGroupInfo on enter failed, gid=%s", groupId)
        }
    }
}
