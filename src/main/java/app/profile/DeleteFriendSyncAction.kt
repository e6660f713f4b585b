/*
 * Applies a friend deletion to the local database and reports the outcome as a Result instead of
 * throwing. Any exception is logged as a warning and handed back to the caller.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class DeleteFriendSyncAction(
    private val targetId: Long,
    private val viewModel: ContactViewModel,
    private val deleteHistoryArg: Boolean,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(coroutineScope: CoroutineScope): Result<Unit> {
        val runCatching = runCatching {
            // Steps run in order, so a failure here skips the history cleanup below.
            viewModel.database.friendDao().markDeleted(targetId)
            if (deleteHistoryArg) {
                // Private conversation ids use the "p_" prefix, so targetId 42 gives "p_42".
                // Messages are cleared before that conversation is marked deleted with the current
                // time.
                val cid = "p_$targetId"
                viewModel.database.messageDao().clearConversation(cid)
                viewModel.database.conversationDao().markDeleted(
                    System.currentTimeMillis(),
                    cid
                )
            }
        }
        runCatching.exceptionOrNull()?.let { Timber.w(it, "deleteFriend local sync failed") }
        return runCatching
    }
}
