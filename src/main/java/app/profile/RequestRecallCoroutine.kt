package app.profile

internal class RequestRecallCoroutine(
    private val owner: FriendApplyViewModel,
    private val friendId: Long,
) : suspend () -> Any? {
    /**
     * The result is untyped, so callers must cast it.
     */
    override suspend fun invoke(): Any? = owner.friendApi.requestRecall(friendId)
}
