package app.profile

internal class FriendListLoader(
    private val repository: FriendRequestViewModel,
) {
    /**
     * Delegates straight to the friend API, so any exception reaches the caller.
     */
    suspend fun load() = repository.friendApi.list()
}
