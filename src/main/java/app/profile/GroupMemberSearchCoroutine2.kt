/*
 * Suspending wrapper that searches one group's members for a query text through the owner's
 * groupApi.
 */
package app.profile

class GroupMemberSearchCoroutine2(
    private val owner: GroupMemberViewModel,
    private val groupId: Long,
    private val query: String
) {
    suspend fun search() = owner.groupApi.searchMembers(groupId, query)
}
