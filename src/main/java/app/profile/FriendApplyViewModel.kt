/*
 * Holds the friend-request list state for the UI and reloads it whenever a friend-request event
 * arrives. refresh marks the state as loading with no error, then runs a FriendRequestLoader in
 * viewModelScope. That loader receives this view model itself, so it can reach the public
 * dependencies and mutableState.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import app.chat.ContactSyncRepository
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FriendApplyViewModel @Inject constructor(
    val apiCaller: ApiCaller,
    val friendApi: FriendApi,
    val loginInfoStore: AuthStore,
    val networkConfig: NetworkConfig,
    val friendRequestEvents: FriendRequestEvents,
    val contactSyncRepository: ContactSyncRepository,
) : ViewModel() {
    val mutableState = MutableStateFlow(FriendRequestListUiState())
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest would cancel the block for an older event, but refresh launches its
            // own coroutine and returns at once, so earlier loads keep running.
            friendRequestEvents.events.collectLatest {
                refresh()
            }
        }
    }

    fun refresh() {
        // Loading is set before the launch, so the UI sees it before the loader starts.
        mutableState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            FriendRequestLoader(this@FriendApplyViewModel)()
        }
    }
}
