/*
 * Keeps the guide header's avatar and display name in step with the stored login session. Each
 * session emitted by the auth store restarts loadProfile and cancels any load still running. A
 * null session resets the profile to defaults; otherwise the own user is fetched and the profile
 * is replaced.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import app.prefs.LoginSession
import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UserProfileViewModel(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
    val networkConfig: NetworkConfig,
    val loginInfoStore: AuthStore
) : ViewModel() {
    private val _profile = MutableStateFlow(GuideHeaderProfile())
    val profile: StateFlow<GuideHeaderProfile> = _profile.asStateFlow()

    init {
        viewModelScope.launch {
            loginInfoStore.store.collectLatest { loginInfo ->
                loadProfile(loginInfo)
            }
        }
    }

    internal suspend fun loadProfile(loginInfo: LoginSession?) {
        if (loginInfo == null) {
            _profile.value = GuideHeaderProfile()
            return
        }

        val requestUserId = loginInfo.userId
        val user = runCatching {
            apiCaller.requireData { userApi.self() }
        }.getOrElse { return }

        // Verify we are still on the same user
        val currentLoginInfo = loginInfoStore.store.first()
        if (currentLoginInfo?.userId != requestUserId || user.id != requestUserId) {
            return
        }

        // Example: a nickName of blanks with userName " bob " gives "bob". If both are blank,
        // displayName becomes null.
        val nickName = user.nickName.trim().ifBlank { user.userName.trim() }
        val avatarUrl = resolveImageUrl(user.headImageThumb, user.headImage, networkConfig)
        
        _profile.value = GuideHeaderProfile(
            avatarUrl = avatarUrl,
            displayName = nickName.takeIf { it.isNotBlank() }
        )
    }
}
