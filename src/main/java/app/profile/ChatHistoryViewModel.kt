/*
 * ViewModel that receives an ApiCaller and a MessageApi and publishes a
 * ProfileSysNoticeDetailUiState, starting from its no-argument defaults, through a read-only
 * StateFlow view over a public mutable flow.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatHistoryViewModel(
    val apiCaller: ApiCaller,
    val messageApi: MessageApi
) : ViewModel() {
    val mutableState: MutableStateFlow<ProfileSysNoticeDetailUiState> =
        MutableStateFlow(ProfileSysNoticeDetailUiState())
    val state: StateFlow<ProfileSysNoticeDetailUiState> = mutableState.asStateFlow()
}
