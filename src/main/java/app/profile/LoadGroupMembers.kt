/*
 * Suspends to fetch the members of groupId through viewModel.groupApi, passing 0L as the second
 * argument.
 */
package app.profile

class LoadGroupMembers(
    val viewModel: GroupViewModel3,
    val groupId: Long
) {
    suspend operator fun invoke() = viewModel.groupApi.members(groupId, 0L)
}
