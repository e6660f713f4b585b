package app.profile

/** 拒绝好友申请。 */
internal class RejectFriendRequestAction(
    private val repository: FriendApplyViewModel,
    private val requestId: Long,
) {
    /**
     * The API result is returned as is; failures propagate to the caller.
     */
    suspend operator fun invoke() = repository.friendApi.requestReject(requestId)
}
