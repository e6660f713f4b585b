package app.chat

class OldestMessagesPruner(private val repository: ChatSyncRepository) {
    /**
     * Deletes one batch of the oldest stored messages through the DAO in one call.
     */
    suspend fun prune() = repository.messageDao.deleteOldest()
}
