/*
 * Optimistically sets the friend's top flag and the loading state, then calls SetFriendTopJob. On
 * success it clears loading; on any throwable it resets the flag and shows an error.
 */
package app.profile

import kotlinx.coroutines.flow.update

private class SaveStateJob(
    private val initialState: UserDetailUiState,
    private val owner: ContactViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        owner.mutableState.update { it.copy(isTop = enabled, actionLoading = true) }
        try {
            owner.apiCaller.call(SetFriendTopJob(initialState, owner, null, enabled))
        } catch (e: Throwable) {
            // A blank error text falls back to the generic failure message.
            val message: String = owner.errorMessage(e).takeIf { it.isNotBlank() }
                ?: "操作失败"
            // Roll the toggle back and surface the error
            owner.mutableState.update {
                it.copy(isTop = !enabled, actionLoading = false, actionError = message)
            }
            return
        }
        owner.mutableState.update { it.copy(actionLoading = false, actionError = null) }
    }
}
