package app.chat

/**
 * Fetches one group's members from the group API; version is passed through unchanged.
 */
internal class GroupMembersLoader(
    private val repository: ContactSyncRepository,
    private val groupId: Long,
    private val version: Long,
) {
    suspend fun load() = repository.groupApi.members(groupId, version)
}
