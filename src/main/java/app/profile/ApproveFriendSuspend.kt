package app.profile

class ApproveFriendSuspend(
    private val owner: FriendApplyViewModel,
    private val friendId: Long
) : suspend () -> Any? {
    /**
     * Each call sends a fresh approve request for the friendId fixed at construction.
     */
    override suspend fun invoke(): Any? = owner.verify.requestApprove(friendId)
}
