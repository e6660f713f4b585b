package app.chat

private class LoadSystemOfflineJob(private val repository: ChatSyncRepository, private val minSeqNo: Long) {
    /**
     * Loads system offline messages, passing minSeqNo as the only argument.
     */
    suspend fun run() = repository.messageApi.loadSystemOffline(minSeqNo)
}
