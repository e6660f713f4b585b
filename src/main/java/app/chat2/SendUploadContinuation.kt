package app.chat2

import app.screens.ConversationScreens
import kotlinx.coroutines.flow.update
import timber.log.Timber

private suspend fun sendUploadContinuation(
    send: suspend (String, String, String, Boolean) -> Boolean,
    state: ChatDetailUiState,
    toUserId: String,
    withRedEnvelope: Boolean,
    viewModel: ChatViewModel
) {
    // Exceptions go to onFailure. A false result is handled in onSuccess as a failure with a
    // generic message.
    runCatching {
        send(state.conversationId, state.title, toUserId, withRedEnvelope)
    }.onSuccess { ok ->
        val message = if (ok) null else ConversationScreens.errorMessage(null, viewModel.repository.resources())
        viewModel.uiState.update {
            // The receipt flag resets only on success.
            it.copy(uploading = false, sendFailed = !ok, sendFailureMessage = message, isReceipt = if (ok) false else it.isReceipt)
        }
        startLoading(viewModel)
    }.onFailure { e ->
        Timber.w(e, "send upload message failed")
        val message = ConversationScreens.errorMessage(e, viewModel.repository.resources())
        viewModel.uiState.update {
            it.copy(uploading = false, sendFailed = true, sendFailureMessage = message)
        }
    }
}
