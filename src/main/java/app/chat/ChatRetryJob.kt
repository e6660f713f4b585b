package app.chat

class ChatRetryJob(
    private val repository: ChatSyncRepository
) {
    suspend operator fun invoke() {
        // Fixed limits: 30 days, 2^31 bytes (2 GiB) of database, pruned down to 80%.
        repository.applyRetention(
            retentionDays = 30,
            maxBytes = 2147483648L,
            targetRatio = 0.8
        )
    }
}
