package app.chat

class MessageBatchInsertJob(
    private val groupId: Long,
    private val messageId: Long,
    private val repository: ChatSyncRepository,
    private val messages: List<ParsedMessage>
) {
    suspend operator fun invoke() {
        // Delegates to syncPrivateOffline, passing messageId before groupId.
        ChatSyncRepository.syncPrivateOffline(
            messageId,
            groupId,
            repository,
            messages
        )
    }
}
