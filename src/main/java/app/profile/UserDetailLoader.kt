/*
 * Refreshes push settings from the current user. It sets loading, fetches the user, then either
 * copies the manual-approve flag or stores the error message, and clears loading in both cases.
 */
package app.profile

import kotlinx.coroutines.flow.update

suspend fun UserDetailLoader(viewModel: PushViewModel) {
    viewModel.uiState.update { it.copy(loading = true, error = null) }
    runCatching {
        viewModel.apiCaller.requireData { viewModel.userApi.self() }
    }.onSuccess { user ->
        viewModel.uiState.update {
            // A null isManualApprove counts as off.
            it.copy(
                loading = false,
                manualApproveOn = user.isManualApprove == true,
                error = null,
            )
        }
    }.onFailure { error ->
        viewModel.uiState.update { it.copy(loading = false, error = error.message ?: "加载失败") }
    }
}
