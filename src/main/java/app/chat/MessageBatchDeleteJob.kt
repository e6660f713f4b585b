package app.chat

class MessageBatchDeleteJob(
    private val groupId: Long,
    private val messageId: Long,
    private val repository: ChatSyncRepository,
    private val messages: List<ParsedMessage>
) {
    suspend operator fun invoke() {
        // Delegates to syncGroupMessages, passing messageId before groupId.
        ChatSyncRepository.syncGroupMessages(
            messageId,
            groupId,
            repository,
            messages
        )
    }
}
