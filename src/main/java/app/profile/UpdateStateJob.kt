/*
 * Sets group do-not-disturb through the API and mirrors the result into the rules view model
 * state.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class UpdateStateJob(
    private val viewModel: GroupRulesViewModel,
    private val uiState: GroupDetailUiState,
    private val checked: Boolean
) {
    suspend fun run() {
        // Clearing the notice first lets a repeated failure show its message again.
        viewModel.mutableState.update { it.copy(actionNotice = null) }
        runCatching {
            viewModel.apiCaller.callUnit { SetDndAction(viewModel, uiState, checked).run() }
        }.onSuccess {
            // isDnd changes only after the call succeeds, so on failure the switch keeps its old
            // value.
            viewModel.mutableState.update { state -> state.copy(isDnd = checked) }
        }.onFailure {
            viewModel.mutableState.update { state ->
                state.copy(actionNotice = "设置免打扰失败")
            }
        }
    }
}
