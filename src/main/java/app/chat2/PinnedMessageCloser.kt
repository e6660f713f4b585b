/*
 * Closes a pinned message: owners and managers remove it from the group, while others call
 * hideTopMessage instead.
 */
package app.chat2

import app.chat.PinnedMessageUi
import kotlinx.coroutines.flow.update
import timber.log.Timber

class PinnedMessageCloser(
    private val repository: ChatViewModel,
    private val pinned: PinnedMessageUi
) : suspend () -> Unit {

    override suspend fun invoke() {
        val isManagerOrOwner = pinned.isOwner || pinned.isManager
        val ok = if (isManagerOrOwner) {
            repository.repository.removeTopMessage(
                groupId = pinned.groupId
            )
        } else {
            repository.repository.hideTopMessage(
                groupId = pinned.groupId
            )
        }
        if (!ok) {
            Timber.w(
                "close pinned failed: canRemove=%s, groupId=%s, msgId=%s",
                isManagerOrOwner,
                pinned.groupId,
                pinned.messageId
            )
            // This is set only on a false result, so the pinned banner disappears from this screen
            // even though the call did not succeed.
            repository.uiState.update { it.copy(pinnedDismissedTemporarily = true) }
        }
    }

}
