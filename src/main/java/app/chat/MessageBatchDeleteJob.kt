package app.chat

class MessageBatchDeleteJob(
    private val groupId: Long,
    private val messageId: Long,
    private val repository: ChatSyncRepository,
    private val messages: MutableList<Map<String, Any?>>
) {
    suspend operator fun invoke() {
        // Delegates to syncGroupMessages, passing messageId before groupId.
        repository.syncGroupMessages(
            messageId,
            groupId,
            messages
        )
    }
}
