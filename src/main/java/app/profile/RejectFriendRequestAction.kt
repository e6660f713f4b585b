/*
 * Sends a reject call for one friend request id through the view model's friend API and returns
 * its result.
 */
package app.profile

/** 拒绝好友申请。 */
internal class RejectFriendRequestAction(
    private val viewModel: FriendApplyViewModel,
    private val requestId: Long,
) {
    suspend operator fun invoke() = viewModel.friendApi.requestReject(requestId)
}
