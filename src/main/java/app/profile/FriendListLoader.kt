/*
 * Wraps fetching the friend list as a single suspend call.
 */
package app.profile

internal class FriendListLoader(
    private val viewModel: FriendRequestViewModel,
) {
    suspend fun load() = viewModel.friendApi.list()
}
