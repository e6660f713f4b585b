package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import app.chat.ContactSyncRepository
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
    private val apiCaller: ApiCaller,
    private val friendApi: FriendApi,
    private val loginInfoStore: AuthStore,
    private val networkConfig: NetworkConfig,
    private val friendRequestEvents: FriendRequestEvents,
    private val contactSyncRepository: ContactSyncRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(FriendRequestListUiState())
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // refresh returns as soon as it has launched, so collectLatest does not cancel a
            // request already in flight.
            friendRequestEvents.events.collectLatest {
                refresh()
            }
        }
    }

    fun refresh() {
        // Loading is set and the old error cleared before launching, so the UI updates at once.
        _state.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            runCatching {
                val response = apiCaller.call<List<FriendRequestItemUiState>> {
                    friendApi.requestSent(emptyMap())
                }
                // A non-zero code fails the call; a null or blank msg falls back to the default
                // text.
                check(response.code == 0) { response.msg?.ifBlank { "获取好友申请失败" } ?: "获取好友申请失败" }
                // Null data is shown as an empty list.
                response.data.orEmpty()
            }
                .onSuccess { items -> _state.update { it.copy(isLoading = false, items = items, error = null) } }
                .onFailure { error -> _state.update { it.copy(isLoading = false, error = error.message) } }
        }
    }
}
