package app.chat

private class LoadSystemOfflineJob(private val repository: ChatSyncRepository, private val peerId: Long) {
    /**
     * Loads system offline messages, passing peerId as the only argument.
     */
    suspend fun run() = repository.messageApi.loadSystemOffline(peerId)
}
