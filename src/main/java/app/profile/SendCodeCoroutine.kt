/*
 * Sends an SMS code through the login view model's API caller. On success it clears the sending
 * flag and restarts the countdown; on failure it clears the flag and records the error.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// 发送验证码；成功后取消旧的计时任务并重新启动
class SendCodeCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
            val send = runCatching { viewModel.apiCaller.callUnit(SmsCodeSender(viewModel, phone)::send) }
            if (send.isSuccess) {
                viewModel._uiState.update { it.copy(sendingNew = false) }
                // Cancelling the previous job first means only one countdown runs when a code is
                // resent.
                viewModel.countdownJob?.cancel()
                // The timer is launched in viewModelScope rather than the given scope, so it
                // outlives this coroutine.
                viewModel.countdownJob =
                    viewModel.viewModelScope.launch(block = CodeTimerCoroutine(viewModel))
            }
            send.exceptionOrNull()?.let { error ->
                viewModel._uiState.update {
                    it.copy(
                        sendingNew = false,
                        error = error.message ?: "验证码发送失败",
                    )
                }
            }
    }
}
