/*
 * Holds account-security state in a MutableStateFlow and publishes it read-only as uiState2. Each
 * action checks a busy flag, marks the state busy and clears error, then launches a job object in
 * viewModelScope that receives this view model.
 */
package app.profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.prefs.AuthStore
import app.websocket.WsClient
import push.CidReporter
import push.PushClientIdHolder
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PushViewModel(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
    val loginInfoStore: AuthStore,
    val pushCidReporter: CidReporter,
    val pushClientIdHolder: PushClientIdHolder,
    val wsClient: WsClient,
) : ViewModel() {
    /**
     * Only this class writes uiState; the jobs it launches get the view model to update it.
     */
    val uiState: MutableStateFlow<AccountSecurityUiState> = MutableStateFlow(AccountSecurityUiState())
    val uiState2: StateFlow<AccountSecurityUiState> = uiState.asStateFlow()

    /**
     * 「加我好友时需要验证」：加载中或上一次切换未完成时忽略；开关先切到新值，请求失败时
     * SettingToggleJob 退回原值。
     */
    fun setManualApprove(enabled: Boolean) {
        val current = uiState.value
        // Returning here stops a second toggle from starting while a load or an earlier toggle is
        // still running.
        if (current.loading || current.updatingManualApprove) return
        uiState.update { it.copy(manualApproveOn = enabled, updatingManualApprove = true, error = null) }
        // current.manualApproveOn is captured before the update, so the job gets the old value to
        // restore; reading uiState now would give the new one.
        viewModelScope.launch { SettingToggleJob(this@PushViewModel, enabled, current.manualApproveOn)() }
    }

    /** 注销账号：处理中时忽略；成功后清除登录态并调用 onFinished。 */
    fun unregister(onFinished: () -> Unit) {
        if (uiState.value.processing) return
        uiState.update { it.copy(processing = true, error = null) }
        // onFinished is passed to LogoutAction rather than called here, so it runs only when that
        // job decides.
        viewModelScope.launch { LogoutAction(this@PushViewModel, onFinished).invoke() }
    }
}
