/*
 * Binds a request id to a suspend call that asks the owner's friend API to recall that request.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

internal class RequestRecallCoroutine(
    private val owner: FriendApplyViewModel,
    private val requestId: Long,
) : suspend () -> ApiResponse<Map<String, Any>> {
    override suspend fun invoke(): ApiResponse<Map<String, Any>> = owner.friendApi.requestRecall(requestId)
}
