/*
 * Sends one login request built from a form snapshot, choosing SMS-code or password login by
 * credType, and writes either success or a user-facing error into the view model's state.
 */
package app.bind

import app.network.AuthExpiredException
import app.network.ClientException
import app.network.NetworkException
import app.network.ServerException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Any Throwable other than cancellation is caught, so a failed login always ends with isLoading
 * false and an error message instead of propagating to the caller.
 */
internal suspend fun LoginAction(form: app.bind.LoginUiState, viewModel: app.bind.LoginViewModel) {
    val snapshot = form
    try {
        if (snapshot.credType == app.bind.LoginType.SMS) {
            // SMS login trims both the account and the code, while the password below is sent
            // untrimmed, so any spaces in it are kept.
            viewModel.repository.login(
                account = snapshot.userName.trim(),
                loginType = "sms",
                code = snapshot.code.trim(),
            )
        } else {
            viewModel.repository.login(
                account = snapshot.userName.trim(),
                password = snapshot.password,
            )
        }
        viewModel.mutableState.update { it.copy(loading = false, loginSucceeded = true) }
    } catch (e: Throwable) {
        // Rethrown so that coroutine cancellation still ends the caller instead of being reported
        // as a login error.
        if (e is CancellationException) throw e
        Timber.w(e, "login failed")
        // The typed exceptions pass their own message through, and it may be null; only the
        // fallback branch substitutes a default text.
        val message = when (e) {
            is ServerException -> e.message
            is AuthExpiredException -> e.message
            is ClientException -> e.message
            is NetworkException -> "网络似乎有点不给力哟"
            else -> e.message ?: "登录失败"
        }
        viewModel.mutableState.update { it.copy(loading = false, error = message) }
    }
}
