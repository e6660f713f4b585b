package app.profile

/** Deletes the friend with [friendId] through the view model's friend API. */
class DeleteFriendCoroutine(
    private val viewModel: ContactViewModel,
    private val friendId: Long,
) : suspend () -> Any? {
    /**
     * Returns the result of friendApi.delete unchanged to the caller.
     */
    override suspend fun invoke(): Any? = viewModel.friendApi.delete(friendId)
}
