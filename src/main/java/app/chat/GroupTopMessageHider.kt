/*
 * Calls the group API's hideTopMessage for a single group id.
 */
package app.chat

class GroupTopMessageHider(private val repository: ConversationRepository, private val groupId: Long) {
    suspend fun hide() = repository.groupApi.hideTopMessage(groupId)
}
