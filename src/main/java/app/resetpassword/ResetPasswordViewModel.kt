/*
 * Holds the screen state in a MutableStateFlow, exposed read-only as uiState, and lends the
 * repository, the cooldown store and the mutable flow to the job and collector classes. On
 * creation it launches cooldown collection in viewModelScope, so smsCountdown follows the store
 * until the view model is cleared.
 */
package app.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.SmsCooldownStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    val repository: AuthRepository,
    val smsCooldownStore: SmsCooldownStore,
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(ResetPasswordUiState())
    val uiState: StateFlow<ResetPasswordUiState> = mutableUiState.asStateFlow()

    companion object {
        // Eleven digits: a leading 1, then a digit from 3 to 9, then nine more; for example
        // 13812345678 matches and 12812345678 does not.
        internal val PHONE_PATTERN = Regex("^1[3-9]\\d{9}$")
    }

    init {
        viewModelScope.launch {
            CooldownCollector(this@ResetPasswordViewModel).collectCooldown()
        }
    }

}
