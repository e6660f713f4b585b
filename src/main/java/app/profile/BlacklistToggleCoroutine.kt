/*
 * Optimistically sets the blacklist flag in the contact view model's state, then adds or removes
 * the entry through the API caller and settles the state from the result. On failure the flag
 * flips back and an error message is stored; on success the pending flag clears and a notice
 * naming the contact is shown.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class BlacklistToggleCoroutine(
    private val state: UserDetailUiState,
    private val viewModel: ContactViewModel,
    private val blacklisted: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The new flag and the pending flag are set before the request, so the UI shows the change
        // at once.
        viewModel.mutableState.update { it.copy(isInBlacklist = blacklisted, pendingBlacklist = true) }
            val result = runCatching {
                if (blacklisted) {
                    viewModel.apiCaller.callUnit { BlacklistAddAction(viewModel, state).invoke() }
                } else {
                    viewModel.apiCaller.callUnit { BlacklistRemoveAction(viewModel, state).remove() }
                }
            }
        result
            .onFailure { error ->
                val msg = ContactViewModel.errorMessage(error).ifBlank { "操作失败" }
                viewModel.mutableState.update {
                    it.copy(isInBlacklist = !blacklisted, pendingBlacklist = false, actionError = msg)
                }
            }
            .onSuccess {
                // The name is read from the current state after the request finishes.
                val name = ContactViewModel.displayName(viewModel.mutableState.value)
                viewModel.mutableState.update {
                    it.copy(
                        pendingBlacklist = false,
                        actionError = null,
                        actionNotice = "已将'$name'${if (blacklisted) "加入黑名单" else "移出黑名单"}",
                    )
                }
            }
    }
}
