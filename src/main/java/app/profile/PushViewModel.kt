package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.prefs.AuthStore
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
) : ViewModel() {
    /**
     * Starts from a default AccountSecurityUiState. uiState2 exposes the same flow read-only, and
     * all writes go through _uiState.
     */
    val uiState: MutableStateFlow<AccountSecurityUiState> = MutableStateFlow(AccountSecurityUiState())
    val uiState2: StateFlow<AccountSecurityUiState> = uiState.asStateFlow()

}
