package app.chat

class OlderMessagesPruner(
    private val repository: ChatSyncRepository,
    private val cutoff: Long
) {
    /**
     * Deletes one batch of the messages sent before cutoff through the local message DAO; this
     * pruner makes no API call.
     */
    suspend fun prune() = repository.messageDao.deleteOlderThan(cutoff)
}
