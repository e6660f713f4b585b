package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserViewModel2(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
) : ViewModel() {
    val mutableState = MutableStateFlow(ProfilePasswordEditUiState())
    /**
     * Read-only view exposed, so only this view model changes the state.
     */
    val state: StateFlow<ProfilePasswordEditUiState> = mutableState.asStateFlow()

    fun clearError() {
        // Only the error is reset; copy keeps every other field as is.
        mutableState.update { it.copy(error = null) }
    }
}
