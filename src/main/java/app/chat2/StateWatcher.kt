package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class StateWatcher(
    val owner: ChatViewModel,
    val targetId: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 已有消息直接返回
        if (trySelectById(owner, targetId)) return
        // The loop ends once loading is set, even without a match. Each pass that finds no match
        // starts another load.
        while (!owner.uiState.value.loading) {
            // 加载中时先等待，避免重复触发加载
            if (owner.uiState.value.loadingMore) {
                delay(80)
                continue
            }
            // 触发加载后再等待 Flow 收敛再匹配
            owner.startLoading()
            delay(180)
            if (trySelectById(owner, targetId)) break
        }
    }

    companion object {
        @JvmStatic
        fun trySelectById(owner: ChatViewModel, targetId: Long?): Boolean {
            // Matches on senderId, not localId, and the first matching message wins.
            val id = owner.uiState.value.messages.firstOrNull { it.senderId == targetId }?.localId ?: return false
            owner.uiState.update { it.copy(locateToLocalId = id) }
            return true
        }
    }
}
