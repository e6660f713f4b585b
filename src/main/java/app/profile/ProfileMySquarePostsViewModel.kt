/*
 * Holds the state of the user's own square-post list and exposes it as a read-only StateFlow.
 * submit launches load(reset) in viewModelScope, so the caller returns at once and the outcome
 * arrives through state.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.SquarePostApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileMySquarePostsViewModel(
    val apiCaller: ApiCaller,
    val squarePostApi: SquarePostApi,
    val networkConfig: NetworkConfig,
) : ViewModel() {
    val _state = MutableStateFlow(MySquareUiState())
    val state: StateFlow<MySquareUiState> = _state.asStateFlow()

    fun submit(reset: Boolean) {
        viewModelScope.launch {
            load(reset)
        }
    }

}
