package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

class ApproveFriendSuspend(
    private val owner: FriendApplyViewModel,
    private val requestId: Long
) : suspend () -> ApiResponse<Map<String, Any>> {
    /**
     * Each call sends a fresh approve request for the requestId fixed at construction.
     */
    override suspend fun invoke() = owner.friendApi.requestApprove(requestId)
}
