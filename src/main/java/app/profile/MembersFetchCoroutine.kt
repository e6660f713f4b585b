/*
 * Suspend block that returns the members of groupId from the owner's groupApi, with 0L as the
 * second argument.
 */
package app.profile

class MembersFetchCoroutine(private val owner: GroupViewModel, private val groupId: Long) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return owner.groupApi.members(groupId, 0L)
    }
}
