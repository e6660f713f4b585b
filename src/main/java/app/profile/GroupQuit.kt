/*
 * Quits the group whose id is in request, through the view model's groupApi, and returns that
 * call's result.
 */
package app.profile

class GroupQuit(
    private val viewModel: GroupRulesViewModel,
    private val request: GroupDetailUiState,
) {
    suspend fun run() = viewModel.groupApi.quit(request.groupId)
}
