/*
 * Checks that a trunk id refers to an existing group: non-positive ids fail immediately without a
 * request; otherwise a coroutine loads the group detail and sets found, loading and actionError
 * from the result.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private fun AiToolViewModel.validateTrunk(trunkId: Long) {
    if (trunkId <= 0L) {
        state.update { it.copy(loading = false, actionError = "无效树洞 ID") }
        return
    }
    viewModelScope.launch {
        state.update { it.copy(loading = true, actionError = null) }
        repository.loadGroupDetail(trunkId)
            .onSuccess { detail ->
                val found = detail != null
                state.update {
                    it.copy(
                        loading = false,
                        found = found,
                        actionError = if (found) null else "树洞不存在或已下线",
                    )
                }
            }
            .onFailure { error ->
                state.update {
                    it.copy(loading = false, actionError = "验证失败：${error.message ?: "网络异常"}")
                }
            }
    }
}
