/*
 * Recalls a sent friend request through apiCaller, then updates the owner's state. On success, the
 * request is removed from the sent list, a confirmation message is shown and a friend-request
 * event is emitted. On failure, the error message or a fallback text is stored and a warning is
 * logged. In both cases, requestId is removed from processingIds.
 */
package app.profile

import app.ui.component.MessageEvents
import kotlinx.coroutines.flow.update
import timber.log.Timber

class RecallFriendRequestContinuation(val owner: FriendApplyViewModel, val requestId: Long) {
    /**
     * runCatching turns any thrown error into a failure result instead of letting it escape
     * invoke.
     */
    suspend fun invoke() { val result = runCatching {
                owner.apiCaller.callUnit(RequestRecallCoroutine(owner, requestId))
            }
            result.onSuccess {
                owner.mutableState.update {
                    it.copy(
                        sent = it.sent.filterNot { item -> item.id == requestId },
                        processingIds = it.processingIds - requestId
                    )
                }
                MessageEvents.emitMessage("已撤回")
                owner.friendRequestEvents.events.tryEmit(Unit)
            }
            result.onFailure { err ->
                owner.mutableState.update {
                    it.copy(
                        processingIds = it.processingIds - requestId,
                        error = err.message ?: "操作失败，请重试"
                    )
                }
                Timber.w(err, "FriendRequestList recall failed id=%d", requestId)
            } }
}
