/*
 * Loads the current user's preferences into settings state: it marks loading, reads the cached
 * user id, fetches the user, then loads stored settings for the resolved id; on failure it uses
 * the cached id, sets an error and leaves audioTipOn as it was.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.UserDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel2.loadUser() {
    _state.update { it.copy(loading = true, actionNotice = null, error = null) }
    // Becomes 0 when no login info is stored.
    val cachedUserId = loginInfoStore.store.first()?.userId ?: 0L
    kotlin.runCatching { apiCaller.requireData { FetchSelfSuspendLambda(this).invokeSuspend() } as UserDto? }
        .onSuccess { user ->
            val userId = user?.id ?: cachedUserId
            val settings = loadSettings(userId)
            _state.update {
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
            val settings = loadSettings(cachedUserId)
            _state.update {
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
