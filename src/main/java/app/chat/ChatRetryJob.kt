package app.chat

class ChatRetryJob(
    private val repository: ChatSyncRepository
) {
    suspend operator fun invoke() {
        // Fixed limits: 30 messages, 2^31 bytes (2 GiB) of media cache, warning at 80%.
        repository.applyRetention(
            currentMaxMessages = 30,
            currentMaxMediaCacheBytes = 2147483648L,
            currentWarningThreshold = 0.8
        )
    }
}
