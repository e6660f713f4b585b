package app.chat

class MessageBatchInsertJob(
    private val groupId: Long,
    private val messageId: Long,
    private val repository: ChatSyncRepository,
    private val messages: MutableList<Map<String, Any?>>
) {
    suspend operator fun invoke() {
        // Delegates to pullPrivate, passing messageId before groupId.
        repository.pullPrivate(
            messageId,
            groupId,
            messages
        )
    }
}
