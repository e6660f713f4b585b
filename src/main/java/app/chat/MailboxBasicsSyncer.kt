/*
 * Syncs mailbox basics for a parsed message's sender; runCatching logs any failure instead of
 * throwing it to the caller.
 */
package app.chat

import timber.log.Timber

class MailboxBasicsSyncer(
    private val repository: ChatSyncRepository,
    private val request: ParsedMessage
) {
    suspend fun sync() {
        runCatching { repository.notifier.syncMailboxBasics(request.senderId) }
            .onFailure { Timber.w(it, "syncMailboxBasics on FRIEND_REQ_APPROVE failed") }
    }
}
