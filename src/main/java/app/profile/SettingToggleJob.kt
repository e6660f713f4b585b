/*
 * Sends the manual-approve setting and clears updatingManualApprove when the call ends. On
 * failure, manualApproveOn is reset to notify and an error is set.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class SettingToggleJob(
    private val viewModel: PushViewModel,
    private val enabled: Boolean,
    private val notify: Boolean,
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.apiCaller.callUnit { viewModel.userApi.setManualApprove(enabled) }
        }.onSuccess {
            viewModel.uiState.update { it.copy(updatingManualApprove = false) }
        }.onFailure { error ->
            // Put the switch back to its previous value.
            viewModel.uiState.update {
                // The error uses the throwable's message, or a fixed fallback text when that
                // message is null.
                it.copy(
                    manualApproveOn = notify,
                    updatingManualApprove = false,
                    error = error.message ?: "设置失败",
                )
            }
        }
    }
}
