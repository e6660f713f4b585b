/*
 * Loads the current user's profile through viewModel.apiCaller and, when a name is found, rewrites
 * the friend-request message in mutableState to include it. Any failure in the fetch is caught by
 * runCatching and only logged.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.UserDto
import timber.log.Timber

class FriendApplyLoadSelfNickname(val viewModel: FriendViewModel) {
    suspend fun run() {
        val result = runCatching {
            viewModel.apiCaller.requireData(FetchSelfSuspend(viewModel)::fetch)
        }
        if (result.isSuccess) {
            val me = result.getOrNull() as UserDto
            var nicknameOrName = me.nickName
            // A blank nickName falls back to userName; if both are blank, the state is left alone.
            if (nicknameOrName.isBlank()) {
                nicknameOrName = me.userName
            }
            if (!nicknameOrName.isBlank()) {
                val state = viewModel.mutableState
                var currentState: FriendApplyUiState
                var newState: FriendApplyUiState
                // Retries until compareAndSet succeeds, rebuilding from the latest value so a
                // concurrent update is not overwritten. A message the user has already edited is
                // kept as is.
                do {
                    currentState = state.value
                    newState = currentState
                    // Only replace the untouched default greeting
                    if (currentState.message == "你好，我是摸鱼人，想加你为好友~") {
                        newState = currentState.copy(
                            message = "你好，我是${nicknameOrName}，想加你为好友~"
                        )
                    }
                } while (!state.compareAndSet(currentState, newState))
            }
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            Timber.w(e, "FriendApply: load self nickName failed")
        }
    }
}
