package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class MessageLocator(
    val owner: ChatViewModel,
    val messageId: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 已有消息直接返回
        if (trySelectById(owner, messageId)) return
        // The loop ends once loading is set, or at the oldest page, even without a match. Each
        // pass that finds no match loads the next older page.
        while (!owner.uiState.value.loading) {
            // 加载中时先等待，避免重复触发加载
            if (owner.uiState.value.loadingMore) {
                delay(80)
                continue
            }
            if (trySelectById(owner, messageId) || owner.uiState.value.endReached) break
            // 触发加载后再等待 Flow 收敛再匹配
            owner.loadMore()
            delay(180)
        }
    }

    companion object {
        @JvmStatic
        fun trySelectById(owner: ChatViewModel, messageId: Long?): Boolean {
            // Matches the message's server id; the first matching message wins.
            val id = owner.uiState.value.messages.firstOrNull { it.serverId == messageId }?.localId ?: return false
            owner.uiState.update { it.copy(locateToLocalId = id) }
            return true
        }
    }
}
