package app.profile

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

class LogoutAction(
    private val holder: PushViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun invoke() {
        // Push unregistration gets at most 5 seconds; a timeout does not stop the logout.
        withTimeoutOrNull(5000) {
            holder.removeCidBeforeUnregister()
        }
        runCatching {
            holder.apiCaller.callUnit { UnregisterUserCoroutine(holder).unregister() }
        }.onSuccess {
            // Local login data is cleared only after the server confirms. On failure the session
            // stays and an error message is shown. The socket is logged out first, as a logout
            // does, so the cleared session is not taken for an expired one (no expiry notice).
            holder.wsClient.logout()
            holder.loginInfoStore.clear()
            holder.pushClientIdHolder.update(null)
            holder.uiState.update { it.copy(processing = false) }
            onDone()
        }.onFailure { error ->
            holder.uiState.update {
                it.copy(
                    processing = false,
                    error = error.message ?: "注销失败，请重试",
                )
            }
        }
    }

}
