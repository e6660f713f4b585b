/*
 * Runs LoadGroupMembers for the group through the owner's apiCaller.requireData.
 */
package app.profile

private class RefreshCall(
    private val owner: GroupViewModel3,
    private val groupId: Long,
) {
    suspend operator fun invoke() = owner.apiCaller.requireData(LoadGroupMembers(owner, groupId)::invoke)
}
