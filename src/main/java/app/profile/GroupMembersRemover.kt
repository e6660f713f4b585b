/*
 * Wraps removing the given group members as a single suspend call.
 */
package app.profile

    private class GroupMembersRemover(
    private val viewModel: GroupRulesViewModel,
    private val memberIds: Map<String, Any?>,
) {
    suspend fun remove() = viewModel.groupApi.removeMembers(memberIds)
}
