package app.profile

import kotlinx.coroutines.flow.update

internal suspend fun changePhoneJob(repository: LoginViewModel, newPhone: String, areaCode: String, code: String) {
    // Both outcomes clear isSubmitting. A failure without a message falls back to a fixed text.
    runCatching { repository.apiCaller.callUnit(ChangePhoneCall(repository, newPhone, areaCode, code)) }.onSuccess {
        repository._uiState.update { current -> current.copy(isSubmitting = false, isChangePhoneSuccess = true) }
    }.onFailure { error ->
        repository._uiState.update { current -> current.copy(isSubmitting = false, error = error.message ?: "更改手机号失败") }
    }
}
