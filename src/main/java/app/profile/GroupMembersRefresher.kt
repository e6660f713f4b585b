/*
 * Returns vm.groupApi.members for the given group, with 0L always passed second.
 */
package app.profile

class GroupMembersRefresher(
    private val vm: GroupMemberViewModel,
    private val groupId: Long,
) {
    suspend fun refresh(): Any? {
        return vm.groupApi.members(groupId, 0L)
    }
}
