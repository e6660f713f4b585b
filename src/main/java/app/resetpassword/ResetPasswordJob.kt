/*
 * Sends an SMS-verified password reset built from one snapshot of the UI state, then writes the
 * outcome back into the view model's state. Success clears loading and sets success. Any thrown
 * error clears loading and stores the error's message, or a fixed fallback text when the message
 * is null.
 */
package app.resetpassword

import kotlinx.coroutines.flow.update

internal class ResetPasswordJob(
    private val viewModel: ResetPasswordViewModel,
    private val input: ResetPasswordUiState,
) {

    suspend fun run() {
        runCatching {
            // Phone and code are trimmed, the new password is sent as typed
            viewModel.repository.resetPasswordBySms(
                phone = input.phone.trim(),
                password = input.newPassword,
                code = input.code.trim(),
            )
        }.onSuccess {
            // error is left as it was, so a message from an earlier failure stays in the state
            // after a later success.
            viewModel.mutableUiState.update { state -> state.copy(loading = false, success = true) }
        }.onFailure { t ->
            viewModel.mutableUiState.update { state ->
                state.copy(
                    loading = false,
                    error = t.message ?: "重置失败",
                )
            }
        }
    }
}
