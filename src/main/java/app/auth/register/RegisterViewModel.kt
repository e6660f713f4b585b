package app.auth.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.SmsCooldownStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Register form: phone, SMS code, nickname and password. The jobs of this package write uiState;
 * the SMS cooldown shared with the other sign-in screens feeds smsCountdown.
 */
class RegisterViewModel(
    val authRepository: AuthRepository,
    val smsTimer: SmsCooldownStore,
) : ViewModel() {

    val uiState = MutableStateFlow(RegisterUiState())

    init {
        viewModelScope.launch { showMessageJob(this@RegisterViewModel) }
    }

    companion object {
        // Eleven digits: a 1, then 3 to 9, then nine more digits.
        val PHONE_PATTERN = Regex("^1[3-9]\\d{9}$")
    }
}
