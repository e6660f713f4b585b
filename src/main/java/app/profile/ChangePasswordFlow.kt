/*
 * Calls the password change through the view model's API caller, then clears the submitting flag
 * and sets either success or the exception message, using a fixed fallback text when the message
 * is null.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class ChangePasswordFlow(
    private val viewModel: UserViewModel2,
    private val oldPassword: String,
    private val newPassword: String,
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.apiCaller.callUnit { ModifyPasswordCoroutine(viewModel, oldPassword, newPassword).modify() }
        }.onSuccess {
            viewModel.mutableState.update { it.copy(submitting = false, success = true) }
        }.onFailure {
            viewModel.mutableState.update { s -> s.copy(submitting = false, error = it.message ?: "修改密码失败") }
        }
    }
}
