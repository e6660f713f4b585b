/*
 * Keeps the injected API caller, group API and network config next to a mutable flow of
 * ProfileHollowListUiState. That flow starts from the default state and is exposed read-only as
 * state. No method in this class updates it.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** 我的树洞列表页面 ViewModel */
class GroupQrViewModel(val apiCaller: ApiCaller, val groupApi: GroupApi, val networkConfig: NetworkConfig) : ViewModel() {
    val mutableState = MutableStateFlow(ProfileHollowListUiState())
    val state: StateFlow<ProfileHollowListUiState> = mutableState.asStateFlow()
}
