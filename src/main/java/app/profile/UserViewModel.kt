/*
 * Holds the leaf QR profile screen's state as a StateFlow that starts from a default
 * ProfileMyLeafQrUiState, plus a SharedFlow of untyped events. The injected dependencies are
 * exposed as fields, but nothing here uses them.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class UserViewModel(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
    val networkConfig: NetworkConfig
) : ViewModel() {

    val _mutableState = MutableStateFlow(value = ProfileMyLeafQrUiState())
    val mutableState: StateFlow<ProfileMyLeafQrUiState> = _mutableState.asStateFlow()

    /**
     * Replay is 0, so events emitted with no collector are lost; four buffer slots absorb slow
     * collectors.
     */
    val _mutableEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 4)
    val events: SharedFlow<Any?> = _mutableEvents.asSharedFlow()
}
