package app.profile

    private class GroupMembersRemover(
    private val repository: GroupRulesViewModel,
    private val memberIds: Map<String, Any?>,
) {
    suspend fun remove() = repository.groupApi.removeMembers(memberIds)
}
