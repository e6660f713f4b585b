/*
 * Suspends to look up the group with groupId through viewModel.groupApi.
 */
package app.profile

class FindGroupById(
    val viewModel: GroupJoinViewModel,
    val groupId: Long
) {
    suspend operator fun invoke() = viewModel.groupApi.findById(groupId)
}
