package app.chat2

import app.util.failureMessageOrDefault
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Action: retry the failed message through the repository inside a caught
 * try so a failure surfaces via the error banner instead of crashing. The
 * error banner follows the result; on success the message is also dropped
 * from the pending maps. Loading restarts after any completed retry.
 */
internal class RetryFailedMessage(
    private val owner: ChatViewModel,
    private val localId: Long,
) {
    suspend fun run() {
        // A thrown error takes the failure branch. A false result takes the success branch with a
        // default error message.
        val result = runCatching { owner.repository.resendFailedMessage(localId) }
        result.onSuccess { success ->
            val errorMessage = if (!success) {
                failureMessageOrDefault(null, owner.repository.connState())
            } else {
                null
            }
            owner.uiState.update { it.copy(sendFailed = !success, sendFailureMessage = errorMessage) }
            if (success) {
                // pendingUploads is cleared before the snapshot, so retryDisabledUntilMillis no
                // longer holds this message.
                owner.pendingSends.remove(localId)
                owner.pendingUploads.remove(localId)
                owner.uiState.update {
                    it.copy(retryDisabledUntilMillis = owner.pendingUploads.toMap())
                }
            }
            // Loading restarts whether the repository returned true or false, but not when the
            // call threw.
            owner.startLoading()
        }
        result.onFailure { error ->
            Timber.w(error, "retry failed message error")
            val errorMessage = failureMessageOrDefault(error, owner.repository.connState())
            owner.uiState.update {
                it.copy(sendFailed = true, sendFailureMessage = errorMessage)
            }
        }
    }
}
