/*
 * Holds login screen state in a flow and, on creation, starts three viewModelScope collectors. One
 * runs CollectUiStateJob, one marks login success whenever the stored session is non-null, and one
 * turns a failure of that session flow into an error message.
 */
package app.bind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.SmsCooldownStore
import app.prefs.CredentialMemoStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    val repository: AuthRepository,
    val loginCredentialMemoStore: CredentialMemoStore,
    val smsCooldownStore: SmsCooldownStore,
) : ViewModel() {

    /**
     * Public so that LoginAction can update it; uiState below is a read-only view of the same
     * flow.
     */
    val mutableState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch(block = CollectUiStateJob(this))
        viewModelScope.launch {
            // A null session never resets loginSucceeded, so once this collector sets it, it stays
            // true.
            repository.loginInfoStore.store.collect { session ->
                if (session != null) {
                    mutableState.update { it.copy(loginSucceeded = true) }
                }
            }
        }
        viewModelScope.launch {
            // catch only sees exceptions thrown by the store flow, and after handling one, this
            // collection ends.
            repository.loginInfoStore.store.catch { evt ->
                mutableState.update { it.copy(error = evt.message, loginSucceeded = false) }
            }.collect()
        }
    }

    /**
     * For example, 13800000000 matches, while 12800000000 fails on its second digit.
     */
    companion object {
        /** 中国大陆手机号：1 开头、第二位 3-9、共 11 位。 */
        val PHONE_PATTERN = Regex("^1[3-9]\\d{9}$")
    }
}
