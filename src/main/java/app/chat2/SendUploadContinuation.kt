/*
 * Sends an already-uploaded media URL through the caller's `send`, then clears `uploading` and
 * records success or failure in the UI state. A false return and an exception both count as
 * failure.
 */
package app.chat2

import app.util.failureMessageOrDefault
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun sendUploadContinuation(
    send: suspend (String, String, String, Boolean) -> Boolean,
    state: ChatDetailUiState,
    mediaUrl: String,
    receipt: Boolean,
    viewModel: ChatViewModel
) {
    runCatching {
        // The Boolean this call returns decides success.
        send(state.conversationId, state.title, mediaUrl, receipt)
    }.onSuccess { ok ->
        val message = if (ok) null else failureMessageOrDefault(null, viewModel.repository.connState())
        viewModel.uiState.update {
            // The text input is left alone. Only the receipt flag resets, and only on success.
            it.copy(uploading = false, sendFailed = !ok, sendFailureMessage = message, isReceipt = if (ok) false else it.isReceipt)
        }
        // A reload happens only when `send` returned, not when it threw.
        viewModel.startLoading()
    }.onFailure { e ->
        Timber.w(e, "send upload message failed")
        val message = failureMessageOrDefault(e, viewModel.repository.connState())
        viewModel.uiState.update {
            it.copy(uploading = false, sendFailed = true, sendFailureMessage = message)
        }
    }
}
