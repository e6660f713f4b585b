/*
 * A callable job for one private-message pull: each invoke hands the stored accountId, minId and
 * the caller's own messages list to ChatSyncRepository.pullPrivate.
 */
package app.chat

class PrivateMessagePullJob(
    private val minId: Long,
    private val accountId: Long,
    private val repository: ChatSyncRepository,
    private val messages: MutableList<Map<String, Any?>>
) {
    suspend operator fun invoke() {
        // Delegates to pullPrivate, passing accountId before minId.
        repository.pullPrivate(
            accountId,
            minId,
            messages
        )
    }
}
