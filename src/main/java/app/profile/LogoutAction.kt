package app.profile

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

class LogoutAction(
    private val holder: FlagResetAction,
    private val onDone: () -> Unit,
) {
    suspend fun invoke() {
        // Push unregistration gets at most 5 seconds; a timeout does not stop the logout.
        withTimeoutOrNull(5000) {
            holder.unregisterPush()
        }
        runCatching {
            holder.apiCaller.requireSuccess { holder.userApi.logout() }
        }.onSuccess {
            // Local login data is cleared only after the server confirms. On failure the session
            // stays and an error message is shown.
            holder.loginInfoStore.clear()
            holder.cache.value = null
            holder.mutableState.update { it.copy(loggingOut = false) }
            onDone()
        }.onFailure { error ->
            holder.mutableState.update {
                it.copy(
                    loggingOut = false,
                    errorMessage = error.message ?: "注销失败，请重试",
                )
            }
        }
    }

}
