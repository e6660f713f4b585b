/*
 * Wraps one blacklist removal for the item's user id as a suspend call.
 */
package app.profile

internal class BlacklistRemoveAction(
    private val viewModel: ContactViewModel,
    private val item: UserDetailUiState,
) {
    suspend fun remove() = viewModel.blacklistApi.remove(item.userId)
}
