/*
 * Approves a received friend request via the API, then reconciles view-model state: success drops
 * the request and its processing id, shows a notice, syncs the requester's mailbox basics and
 * emits a refresh event; failure clears the processing id and stores an error.
 */
package app.profile

import app.ui.component.MessageEvents
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun FriendApplyViewModel.approveFriendRequest(requestId: Long) {
    // Read before the call because success removes this item; stays null when the id is not
    // listed.
    val requesterId = mutableState.value.received.firstOrNull { it.id == requestId }?.peerId
    runCatching { apiCaller.callUnit(ApproveFriendSuspend(this, requestId)) }.fold(
        onSuccess = {
            mutableState.update {
                it.copy(
                    received = it.received.filterNot { item -> item.id == requestId },
                    processingIds = it.processingIds - requestId,
                )
            }
            MessageEvents.emitMessage("已同意")
            runCatching { contactSyncRepository.syncMailboxBasics(requesterId) }
                .onFailure { Timber.w(it, "FriendRequestList approve syncMailboxBasics failed id=%d", requestId) }
            friendRequestEvents.events.tryEmit(Unit)
        },
        onFailure = {
            mutableState.update { state ->
                state.copy(
                    processingIds = state.processingIds - requestId,
                    error = it.message ?: "操作失败，请重试",
                )
            }
            Timber.w(it, "FriendRequestList approve failed id=%d", requestId)
        },
    )
}
