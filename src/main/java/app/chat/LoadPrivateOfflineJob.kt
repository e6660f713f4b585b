package app.chat

private class LoadPrivateOfflineJob(private val repository: ChatSyncRepository, private val peerId: Long) {
    /**
     * Loads offline private messages for peerId straight from the message API.
     */
    suspend fun run() = repository.messageApi.loadPrivateOffline(peerId)
}
