/*
 * Requests an SMS code with purpose "register". Success clears sendingCode and starts the cooldown
 * timer; failure logs, clears sendingCode and stores the exception message or a fixed fallback.
 */
package app.auth.register

import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun sendRegisterCodeJob(holder: RegisterViewModel, phone: String) {
    val result = runCatching {
        holder.authRepository.sendSmsCode(phone, "register")
    }
    if (result.isSuccess) {
        holder.uiState.update { it.copy(sendingCode = false) }
        holder.smsTimer.startCooldown()
    }
    result.onFailure { error ->
        Timber.w(error, "send register sms code failed")
        holder.uiState.update { it.copy(sendingCode = false, error = error.message ?: "验证码发送失败") }
    }
}
