/*
 * Blacklists the detail state's user id through the view model's API.
 */
package app.profile

internal class BlacklistAddAction(
    private val viewModel: ContactViewModel,
    private val request: UserDetailUiState,
) {
    suspend operator fun invoke() = viewModel.blacklistApi.add(request.userId)
}
