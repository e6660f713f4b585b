package app.profile

import kotlinx.coroutines.flow.update
import timber.log.Timber

private suspend fun ActionHost.approveFriendRequest(requestId: Long) {
    // Read before the request is removed from state; null if it is not in received.
    val requesterId = internalState.value.received.firstOrNull { it.requestId == requestId }?.peerId
    // A failed mailbox sync after approval is only logged. The approval still counts and
    // friendsChanged still fires.
    runCatching { api.requireEnvelopeSuccess { approveFriend(requestId) } }.fold(
        onSuccess = {
            internalState.update {
                it.copy(
                    received = it.received.filterNot { item -> item.requestId == requestId },
                    processingIds = it.processingIds - requestId,
                )
            }
            AppToast.show("已同意")
            runCatching { contactSyncRepository.syncMailboxBasics(requesterId) }
                .onFailure { Timber.w(it, "FriendRequestList approve syncMailboxBasics failed id=%d", requestId) }
            friendEvents.friendsChanged.tryEmit(Unit)
        },
        onFailure = {
            internalState.update { state ->
                state.copy(
                    processingIds = state.processingIds - requestId,
                    error = it.message ?: "操作失败，请重试",
                )
            }
            Timber.w(it, "FriendRequestList approve failed id=%d", requestId)
        },
    )
}
