/*
 * Holds the friend request screen's dependencies and a ProfileListenerListUiState flow; collectors
 * read state, and any code that can reach the public mutableState can write it.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 好友请求 ViewModel。
 */
class FriendRequestViewModel(
    val apiCaller: ApiCaller,
    val friendApi: FriendApi,
    val networkConfig: NetworkConfig,
    val loginInfoStore: AuthStore,
    val friendRequestEvents: FriendRequestEvents
) : ViewModel() {

    /**
     * Starts from the default ProfileListenerListUiState and, being public, can be replaced from
     * outside the class.
     */
    val mutableState = MutableStateFlow(ProfileListenerListUiState())

    /**
     * Read-only view of mutableState, so collectors see each value written there.
     */
    val state: StateFlow<ProfileListenerListUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }
}
