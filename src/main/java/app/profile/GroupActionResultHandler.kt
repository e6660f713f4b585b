/*
 * Dissolves the group when the state marks the user as owner and otherwise quits it, running
 * either call through the view model's API caller. Before the call it sets the loading flag and
 * clears any old notice. Success clears loading and runs onFinished. Failure clears loading and
 * stores a message built from the error.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class GroupActionResultHandler(
    private val viewModel: GroupRulesViewModel,
    private val onFinished: () -> Unit,
    private val uiState: GroupDetailUiState,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(actionLoading = true, actionNotice = null) }
        runCatching {
            if (uiState.isOwner) {
                viewModel.apiCaller.callUnit {
                    DissolveGroupCall(viewModel, uiState)()
                }
            } else {
                viewModel.apiCaller.callUnit {
                    GroupQuit(viewModel, uiState).run()
                }
            }
        }.onSuccess {
            viewModel.mutableState.update { it.copy(actionLoading = false) }
            onFinished()
        }.onFailure { error ->
            viewModel.mutableState.update {
                it.copy(actionLoading = false, actionNotice = viewModel.errorMessageOf(error))
            }
        }
    }
}
