/*
 * Waits 2400 ms when the store holds an action error or notice, then calls onDelay; with neither
 * set it returns at once without calling it.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/// 有操作提示或错误时，延迟 2400 毫秒后回调
class FriendApplyDelayLambda(
    private val store: UserDetailUiState,
    private val onDelay: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (store.actionError != null || store.actionNotice != null) {
            delay(2400)
            onDelay()
        }
    }
}
