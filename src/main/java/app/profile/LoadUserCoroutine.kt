package app.profile

import com.obmevio.kxmysc.android.core.network.dto.UserDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

private suspend fun BlacklistViewModel.loadUser() {
    state.update { it.copy(loading = true, message = null, error = null) }
    // Falls back to 0 when no session is stored. This id is used whenever the fetch fails or
    // returns no user.
    val cachedUserId = sessionStore.sessionInfo.first()?.userId ?: 0L
    kotlin.runCatching { api.requireEnvelopeData { fetchSelf() } as UserDto? }
        .onSuccess { user ->
            val userId = user?.id ?: cachedUserId
            val settings = loadSettings(userId)
            state.update {
                it.copy(
                    loading = false,
                    userId = userId,
                    audioTipOn = user?.isAudioTip ?: true,
                    vibrate = settings.vibrate,
                    notifyShowDetail = settings.notifyShowDetail,
                    fontSize = settings.fontSize,
                    error = null,
                )
            }
        }
        .onFailure {
            // Settings still load on failure, so the screen stays usable. audioTipOn is not
            // touched here and keeps its previous value.
            val settings = loadSettings(cachedUserId)
            state.update {
                it.copy(
                    loading = false,
                    userId = cachedUserId,
                    vibrate = settings.vibrate,
                    notifyShowDetail = settings.notifyShowDetail,
                    fontSize = settings.fontSize,
                    error = "偏好加载失败，请稍后重试",
                )
            }
        }
}
