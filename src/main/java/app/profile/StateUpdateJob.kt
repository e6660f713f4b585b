/*
 * Sets a group's pinned flag through the API and mirrors the outcome in the view model's state.
 */
package app.profile

import kotlinx.coroutines.flow.update

class StateUpdateJob(
    private val owner: GroupRulesViewModel,
    private val newState: GroupDetailUiState,
    private val enabled: Boolean,
) {
    suspend fun run() {
        // Clearing first stops an earlier failure message lingering while this call runs.
        owner.mutableState.update { it.copy(actionError = null) }
        val result = runCatching {
            owner.apiCaller.callUnit { setGroupTop(owner, newState, enabled) }
        }
        result.onSuccess {
            owner.mutableState.update { it.copy(isTop = enabled) }
        }.onFailure {
            owner.mutableState.update { it.copy(actionError = "设置置顶失败") }
        }
    }
}
