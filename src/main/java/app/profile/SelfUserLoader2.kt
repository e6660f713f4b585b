/*
 * Wraps fetching the current user's own profile as a single suspend call.
 */
package app.profile

    internal class SelfUserLoader2(
    private val viewModel: GroupChatViewModel,
) {
    suspend fun load() = viewModel.userApi.self()
}
