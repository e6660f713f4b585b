package app.chat

private class LoadGroupOfflineJob(private val repository: ChatSyncRepository, private val groupId: Long) {
    /**
     * Loads offline group messages for groupId straight from the message API.
     */
    suspend fun run() = repository.messageApi.loadGroupOffline(groupId)
}
