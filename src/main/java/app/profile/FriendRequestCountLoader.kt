/*
 * Counts friend requests addressed to the signed-in user and writes the number into the profile
 * home UI state, reading the session once from the login store before fetching through the view
 * model's API caller.
 */
package app.profile

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import timber.log.Timber

class FriendRequestCountLoader(private val viewModel: ProfileHomeViewModel) {
    suspend fun load() {
        val session = viewModel.loginInfoStore.store.first()
        // With no session the count is reset to zero and no request is made.
        if (session == null) {
            viewModel.mutableUiState.update { current ->
                current.copy(friendRequestCount = 0)
            }
            return
        }

        // A failed fetch only logs a warning, so the previously shown count stays in the state.
        runCatching {
            viewModel.apiCaller.requireData(viewModel.FetchFriendRequestsTask())
        }.onSuccess { requests ->
            // Requests sent to the current user that have no status or status 1
            val count = requests.count { dto -> dto.recvId == session.userId && (dto.status == null || dto.status == 1) }
            viewModel.mutableUiState.update { current ->
                current.copy(
                    friendRequestCount = count,
                )
            }
        }.onFailure { throwable ->
            Timber.w(throwable, "ProfileHome: load friend request count failed")
        }
    }
}
