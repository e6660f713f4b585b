/*
 * Returns vm.groupApi.members for the given group, with 0L always passed second.
 */
package app.profile

class GroupMembersLoader(
    private val vm: AccountViewModel,
    private val groupId: Long,
) {
    suspend fun load(): Any? {
        return vm.groupApi.members(groupId, 0L)
    }
}
