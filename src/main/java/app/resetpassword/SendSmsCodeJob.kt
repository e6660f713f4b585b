/*
 * Requests an SMS code for one phone number and updates the state from the result. On success it
 * clears sendingCode and starts the shared cooldown, which the collector turns into smsCountdown.
 * On failure it logs the error, clears sendingCode and stores the error's message or a fixed
 * fallback text.
 */
package app.resetpassword

import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class SendSmsCodeJob(
    private val viewModel: ResetPasswordViewModel,
    private val phone: String,
) {

    suspend fun run() {
        runCatching {
            viewModel.repository.sendSmsCode(phone, "login")
        }
            .onSuccess {
                viewModel.mutableUiState.update { state -> state.copy(sendingCode = false) }
                // The cooldown starts only after a successful send, so a failed send leaves the
                // countdown unchanged.
                viewModel.smsCooldownStore.startCooldown()
            }.onFailure { t ->
                Timber.w(t, "send reset sms code failed")
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        sendingCode = false,
                        error = t.message ?: "验证码发送失败",
                    )
                }
            }
    }
}
