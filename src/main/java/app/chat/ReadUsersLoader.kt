/*
 * Calls findReadedUsers on the message API with a group id and a message id.
 */
package app.chat

internal class ReadUsersLoader(
    private val repository: ConversationRepository,
    private val groupId: Long,
    private val messageId: Long,
) {
    suspend fun load() = repository.messageApi.findReadedUsers(groupId, messageId)
}
