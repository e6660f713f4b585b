package app.profile

internal class RemoveBlacklistLoader(
    private val repository: ContactViewModel,
    private val item: UserDetailUiState,
) {
    /**
     * Only item.userId is sent, and no other field of the item is used.
     */
    suspend fun remove() = repository.blacklistApi.remove(item.userId)
}
