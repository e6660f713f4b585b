package app.profile

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import app.prefs.NoticeStore
import app.prefs.SetIntAction
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.api.SquareNoticeApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The "我的" tab: the signed-in user's name, account, avatar, rank and counts. ProfileHomeLoader
 * fills the page and FriendRequestCountLoader the pending-request count, which reloads on every
 * FriendRequestEvents signal.
 */
class ProfileHomeViewModel(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
    val groupApi: GroupApi,
    val friendApi: FriendApi,
    val networkConfig: NetworkConfig,
    val authRepository: AuthRepository,
    val loginInfoStore: AuthStore,
    val friendRequestEvents: FriendRequestEvents,
    val squareNoticeApi: SquareNoticeApi,
    val noticeStore: NoticeStore,
) : ViewModel() {
    val mutableUiState = MutableStateFlow(ProfileHomeUiState())
    val uiState: StateFlow<ProfileHomeUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            friendRequestEvents.events.collect { FriendRequestCountLoader(this@ProfileHomeViewModel).load() }
        }
    }

    /**
     * Stores the server's unread square-notice count as the local badge; a failure is only logged
     * and the badge keeps its value.
     */
    suspend fun refreshUnreadSquareNotice() {
        runCatching { apiCaller.requireData { squareNoticeApi.unreadCount() } }
            .onSuccess { count ->
                @Suppress("UNCHECKED_CAST")
                noticeStore.dataStore.edit(SetIntAction(count, null) as suspend (MutablePreferences) -> Unit)
            }
            .onFailure { Timber.w(it, "ProfileHome: refresh unread square notice failed") }
    }
}
