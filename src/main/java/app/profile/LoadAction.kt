/*
 * Fetches the friend list through the view model's friendApi, unwrapped by requireData.
 */
package app.profile

class LoadAction(
    private val viewModel: ProfileHomeViewModel,
) {
    suspend fun invoke() = viewModel.apiCaller.requireData {
        viewModel.friendApi.list()
    }
}
