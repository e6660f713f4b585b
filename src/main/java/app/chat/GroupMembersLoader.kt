package app.chat

/**
 * Fetches one group's members from the group API; sinceId is passed through unchanged.
 */
internal class GroupMembersLoader(
    private val repository: ContactSyncRepository,
    private val groupId: Long,
    private val sinceId: Long,
) {
    suspend fun load() = repository.groupApi.members(groupId, sinceId)
}
