/*
 * Holds the APIs, call wrapper and login store for account work, and exposes a GroupEditUiState as
 * a read-only StateFlow backed by a mutable one.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.api.UploadApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
    val groupApi: GroupApi,
    val uploadApi: UploadApi,
    val loginInfoStore: AuthStore,
) : ViewModel() {
    /**
     * Writes go to mutableState; collectors of state see each new value set here.
     */
    val mutableState = MutableStateFlow(GroupEditUiState())
    val state: StateFlow<GroupEditUiState> = mutableState.asStateFlow()

}
