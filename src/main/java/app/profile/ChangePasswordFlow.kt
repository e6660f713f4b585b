package app.profile

import kotlinx.coroutines.flow.update

internal class ChangePasswordFlow(
    private val viewModel: PasswordViewModel,
    private val account: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.apiCaller.callUnit(ModifyPasswordCoroutine(viewModel, account, password))
        }.onSuccess {
            viewModel.mutableState.update { it.copy(loading = false, success = true) }
        }.onFailure {
            // A failure without a message falls back to the fixed text, so the error shown is
            // never null.
            viewModel.mutableState.update { s -> s.copy(loading = false, error = it.message ?: "修改密码失败") }
        }
    }
}
