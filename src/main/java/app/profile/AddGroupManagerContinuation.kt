/*
 * Wraps a suspending call that passes the stored params map unchanged to groupApi.addManager.
 */
package app.profile

class AddGroupManagerContinuation(val viewModel: GroupMemberViewModel, val params: Map<String, Any>) {
    suspend fun invoke() = viewModel.groupApi.addManager(params)
}
