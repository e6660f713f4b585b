package app.auth.register

import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Registers with the validated form snapshot. Both outcomes clear loading; success is set only
 * when the server accepted the registration.
 */
internal suspend fun RegisterSubmitJob(holder: RegisterViewModel, input: RegisterUiState) {
    runCatching {
        holder.authRepository.register(
            phone = input.userName,
            code = input.code.trim(),
            password = input.password,
            nickname = input.nickName.trim(),
        )
    }.onSuccess {
        holder.uiState.update { it.copy(loading = false, success = true) }
    }.onFailure { error ->
        Timber.w(error, "register failed")
        holder.uiState.update { it.copy(loading = false, error = error.message ?: "注册失败") }
    }
}
