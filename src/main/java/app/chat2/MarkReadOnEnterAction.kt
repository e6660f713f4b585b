/*
 * Marks the conversation read through the repository. Any failure thrown by markRead is logged
 * with the conversation id and never reaches the caller.
 */
package app.chat2

import app.chat.ConversationRepository
import timber.log.Timber

internal class MarkReadOnEnterAction(
    private val repository: ConversationRepository,
    private val conversationId: String,
) {
    suspend operator fun invoke() {
        runCatching {
            repository.markRead(conversationId)
        }.onFailure { t ->
            Timber.w(t, "markReadOnEnter failed: %s", conversationId)
        }
    }
}
