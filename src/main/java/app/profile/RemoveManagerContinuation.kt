/*
 * Calls groupApi.removeManager with the given parameter map and returns its result.
 */
package app.profile

class RemoveManagerContinuation(private val viewModel: GroupMemberViewModel, private val params: Map<String, Any?>) {
    suspend operator fun invoke(): Any = viewModel.groupApi.removeManager(params)
}
