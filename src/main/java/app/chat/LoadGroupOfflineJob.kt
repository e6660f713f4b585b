package app.chat

private class LoadGroupOfflineJob(private val repository: ChatSyncRepository, private val minId: Long) {
    /**
     * Loads offline group messages from minId straight from the message API.
     */
    suspend fun run() = repository.messageApi.loadGroupOffline(minId)
}
