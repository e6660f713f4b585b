/*
 * Counts friend requests received by the logged-in user and stores that count in the view model's
 * state. With no login the count is set to zero. Otherwise the fetched list is filtered to
 * requests whose receiver is this user and whose status is null or 1.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.FriendRequestDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class FriendRequestCountLoader2(
    private val viewModel: FriendRequestViewModel,
) {
    suspend fun load() {
        val loginInfo = viewModel.loginInfoStore.store.first()
        if (loginInfo == null) {
            viewModel.mutableState.update { it.copy(friendRequestCount = 0) }
            return
        }
        val userId = loginInfo.userId
        runCatching {
            // Any exception from the fetch is only logged, so the previous count stays in state.
            viewModel.apiCaller.requireData { FriendRequestListFetch(viewModel)() }
        }.onSuccess { list: List<FriendRequestDto> ->
            val count =
                list.count { r: FriendRequestDto ->
                    r.recvId == userId && (r.status == null || r.status == 1)
                }
            viewModel.mutableState.update { it.copy(friendRequestCount = count) }
        }.onFailure { e ->
            Timber.w(e, "ProfileListenerList: load friend request count failed")
        }
    }
}
