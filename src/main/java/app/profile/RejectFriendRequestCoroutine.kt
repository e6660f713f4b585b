/*
 * Rejects one friend request through the view model's apiCaller and shows the outcome in its
 * shared state. On success the request is dropped from received, a message is emitted and
 * friendRequestEvents is signalled. On failure an error message is stored and logged. Both paths
 * remove the id from processingIds.
 */
package app.profile

import app.ui.component.MessageEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * 拒绝好友申请：成功后移除列表项并提示，失败时写入错误信息。
 */
class RejectFriendRequestCoroutine(
    private val viewModel: FriendApplyViewModel,
    private val requestId: Long,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            viewModel.apiCaller.callUnit {
                RejectFriendRequestAction(viewModel, requestId)()
            }
        }.onSuccess {
            viewModel.mutableState.update { current ->
                current.copy(
                    received = current.received.filter { it.id != requestId },
                    processingIds = current.processingIds - requestId,
                )
            }
            MessageEvents.emitMessage("已拒绝")
            // tryEmit never suspends; it returns false and drops the event when the flow cannot
            // take it.
            viewModel.friendRequestEvents.events.tryEmit(Unit)
        }.onFailure { error ->
            viewModel.mutableState.update { current ->
                current.copy(
                    processingIds = current.processingIds - requestId,
                    error = error.message ?: "操作失败，请重试",
                )
            }
            Timber.w(error, "FriendRequestList reject failed id=%d", requestId)
        }
    }
}
