package app.chat

private class LoadPrivateOfflineJob(private val repository: ChatSyncRepository, private val minId: Long) {
    /**
     * Loads offline private messages from minId straight from the message API.
     */
    suspend fun run() = repository.messageApi.loadPrivateOffline(minId)
}
