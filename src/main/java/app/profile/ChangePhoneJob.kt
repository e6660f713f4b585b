package app.profile

import kotlinx.coroutines.flow.update

internal suspend fun changePhoneJob(viewModel: LoginViewModel, newPhone: String, oldCode: String, newCode: String) {
    // Both outcomes clear submitting. A failure without a message falls back to a fixed text.
    runCatching { viewModel.apiCaller.callUnit(ChangePhoneCall(viewModel, newPhone, oldCode, newCode)::invoke) }.onSuccess {
        viewModel._uiState.update { current -> current.copy(submitting = false, success = true) }
    }.onFailure { error ->
        viewModel._uiState.update { current -> current.copy(submitting = false, error = error.message ?: "更改手机号失败") }
    }
}
