/*
 * Sends an SMS verification code and on success restarts the countdown; on failure it stores the
 * error, falling back to fixed text when the exception has no message.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SendCodeJob(
    private val viewModel: LoginViewModel,
    private val state: ProfilePhoneEditUiState
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.apiCaller.callUnit(SendSmsCodeAction(viewModel, state)::invoke)
        }.onSuccess {
            viewModel._uiState.update { it.copy(sendingOld = false) }
            // Cancelling first keeps a single countdown running when a code is resent.
            viewModel.countdownJob?.cancel()
            viewModel.countdownJob = viewModel.viewModelScope.launch { CountdownTask(viewModel).run() }
        }.onFailure { throwable ->
            viewModel._uiState.update {
                it.copy(sendingOld = false, error = throwable.message ?: "验证码发送失败")
            }
        }
    }
}
