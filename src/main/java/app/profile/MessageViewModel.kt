/*
 * Holds system-notice screen state in a MutableStateFlow that starts from a default
 * ProfileSysNoticeUiState and exposes it as a StateFlow; apiCaller and messageApi stay public
 * fields.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MessageViewModel(val apiCaller: ApiCaller, val messageApi: MessageApi) : ViewModel() {
    val uiState = MutableStateFlow(ProfileSysNoticeUiState())
    /**
     * A read-only view of uiState, so collectors see every value written there.
     */
    val state: StateFlow<ProfileSysNoticeUiState> = uiState.asStateFlow()
}
