/*
 * Passes the parameter map to the view model's group API modify call and returns its result.
 */
package app.profile

internal class GroupModifyAction(
    private val viewModel: AccountViewModel,
    private val params: Map<String, Any?>,
) {
    suspend operator fun invoke() = viewModel.groupApi.modify(params)
}
