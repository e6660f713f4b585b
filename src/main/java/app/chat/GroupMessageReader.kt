/*
 * Calls the message API's readGroup for one group id and returns its result.
 */
package app.chat

internal class GroupMessageReader(
    private val repository: ConversationRepository,
    private val groupId: Long,
) {
    suspend fun read() = repository.messageApi.readGroup(groupId)
}
