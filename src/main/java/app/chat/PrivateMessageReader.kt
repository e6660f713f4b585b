/*
 * Calls the message API's readPrivate for one user id and returns its result.
 */
package app.chat

internal class PrivateMessageReader(
    private val repository: ConversationRepository,
    private val userId: Long,
) {
    suspend fun read() = repository.messageApi.readPrivate(userId)
}
