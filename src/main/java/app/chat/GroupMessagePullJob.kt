/*
 * A callable job for one group-message pull: each invoke hands the stored accountId, minId and the
 * caller's own messages list to ChatSyncRepository.syncGroupMessages.
 */
package app.chat

class GroupMessagePullJob(
    private val minId: Long,
    private val accountId: Long,
    private val repository: ChatSyncRepository,
    private val messages: MutableList<Map<String, Any?>>
) {
    suspend operator fun invoke() {
        // Delegates to syncGroupMessages, passing accountId before minId.
        repository.syncGroupMessages(
            accountId,
            minId,
            messages
        )
    }
}
