/*
 * Sends a contact state change for the shown contact, keeping the view model in loading state
 * while the request runs, then clearing or setting the action notice from the outcome.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class UpdateStateJob2(
    private val viewModel: ContactViewModel,
    private val isRefresh: Boolean,
    private val state: UserDetailUiState
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update {
            it.copy(
                loading = true,
                shareDialogLoading = isRefresh
            )
        }
        runCatching {
            viewModel.apiCaller.callUnit {
                modifyContactState(
                    ContactState2Request(
                        myContactsId =  state.contact.contactId, targetUserId =  state.contact.userId, isRefresh =  isRefresh
                    )
                )
            }
        }.onSuccess {
            // Success leaves shareDialogLoading as it was set at the start.
            viewModel.mutableState.update { old ->
                old.copy(loading = false, actionNotice = null)
            }
        }.onFailure { throwable ->
            val message = viewModel.errorMessage(throwable).ifBlank { "操作失败" }
            // On failure shareDialogLoading becomes the opposite of isRefresh, e.g. false becomes
            // true; a blank error message falls back to fixed text.
            viewModel.mutableState.update {
                it.copy(
                    loading = false,
                    shareDialogLoading = !isRefresh,
                    actionNotice = message
                )
            }
        }
    }
}
