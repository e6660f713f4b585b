/*
 * Keeps the group rules screen state in a MutableStateFlow, exposed read-only as state, and
 * launches loading and write actions in viewModelScope through helper classes. For an action, the
 * caller's transform is applied at once and operating is set before the request is launched.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GroupManageViewModel(apiCaller: ApiCaller, internal val groupApi: GroupApi) : ViewModel() {
    internal val apiCaller = apiCaller

    internal val mutableState = MutableStateFlow(GroupRulesUiState())

    val state: StateFlow<GroupRulesUiState> = mutableState.asStateFlow()

    fun loadGroup(groupId: Long) {
        // Ids of zero or below end loading with an error at once and never reach the network.
        if (groupId <= 0L) {
            mutableState.update { it.copy(loading = false, loadError = "无效群ID") }
            return
        }
        viewModelScope.launch { LoadGroupSettings(this@GroupManageViewModel, groupId).load() }
    }

    fun runAction(
        successMessage: String,
        transform: GroupRulesUiState.() -> GroupRulesUiState,
        action: suspend GroupRulesUiState.() -> ApiResponse<Map<String, Any>>,
    ) {
        val current = mutableState.value
        // A call made while loading or operating returns with no change. current is read before
        // the transform, so ReportSubmitAction gets the untransformed state.
        if (current.loading || current.operating) return
        mutableState.update { it.transform().copy(operating = true, actionError = null, actionNotice = null) }
        viewModelScope.launch { ReportSubmitAction(this@GroupManageViewModel, action, current, successMessage)() }
    }
}
