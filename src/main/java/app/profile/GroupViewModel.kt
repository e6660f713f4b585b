/*
 * Holds the group QR screen state in a MutableStateFlow, exposed read-only as state, alongside the
 * API caller, group API and network config that fill it.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GroupViewModel(
    val apiCaller: ApiCaller,
    val groupApi: GroupApi,
    val networkConfig: NetworkConfig
) : ViewModel() {
    val _state = MutableStateFlow(GroupQrUiState())
    val state: StateFlow<GroupQrUiState> = _state.asStateFlow()
}
