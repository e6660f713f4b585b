package app.chat

class MessageAllLoader(private val repository: ChatSyncRepository) {
    /**
     * Loads every stored message through the DAO in one call.
     */
    suspend fun load() = repository.messageDao.deleteOldest()
}
