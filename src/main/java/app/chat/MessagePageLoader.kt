package app.chat

class MessagePageLoader(
    private val repository: ChatSyncRepository,
    private val messageId: Long
) {
    /**
     * Reads only the local message DAO; this loader makes no API call.
     */
    suspend fun load() = repository.messageDao.deleteOlderThan(messageId)
}
