/*
 * Sets the view model's counter to the number of pending friend requests addressed to the
 * logged-in user, or to 0 when no login info is stored.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.FriendRequestDto
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * 拉取好友请求列表，统计发给当前用户且待处理（status 为空或为 1）的请求数。
 * 未登录时计数置 0；请求失败时只记录日志，不改计数。
 */
internal suspend fun refreshFriendRequestCount(viewModel: RtcCallViewModel) {
    val loginInfo = viewModel.loginInfoStore.store.first()
    if (loginInfo == null) {
        viewModel.mutableCounter.value = 0
        return
    }
    val userId = loginInfo.userId

    try {
        val requests: List<FriendRequestDto> = viewModel.apiCaller.requireData { viewModel.friendApi.requestList() }
        // A request counts only if this user received it and its status is null or 1; if anything
        // throws, the previous count is kept.
        viewModel.mutableCounter.value = requests.count { request ->
            request.recvId == userId && (request.status == null || request.status == 1)
        }
    } catch (c: Throwable) {
        Timber.w(c, "AppRoot: refresh friend request pending count failed")
    }
}
