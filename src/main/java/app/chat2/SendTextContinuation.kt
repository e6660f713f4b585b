/*
 * Sends a text message that carries the current quote, the mentions and the receipt flag. It then
 * writes the outcome into the UI state. A false return and an exception both mark the send as
 * failed. Only a completed call triggers a reload.
 */
package app.chat2

import app.util.failureMessageOrDefault
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun sendTextContinuation(
    viewModel: ChatViewModel,
    state: ChatDetailUiState,
    text: String,
    receipt: Boolean
) {
    runCatching {
        val r = viewModel.repository
        val quote = state.quoteMessage
        val quoteUser = quote?.let {
            // The quote author is "我" for your own message. Otherwise it is the sender's non-blank
            // name, then "用户" plus the sender id, and null if neither exists.
            if (it.isSelf) "我" else it.senderName?.takeIf { n -> n.isNotBlank() } ?: it.senderId?.let { id -> "用户$id" }
        }
        val quoteContent = quote?.preview
        // An empty mention list is sent as null.
        val mentions = state.atUserIds.takeIf { it.isNotEmpty() }
        r.sendTextMessage(state.conversationId, state.title, text, quote?.serverId, quoteUser, quoteContent, mentions, receipt)
    }.onSuccess { sent ->
        val message = if (sent) null else failureMessageOrDefault(null, viewModel.repository.connState())
        viewModel.uiState.update {
            it.copy(
                input = if (sent) "" else it.input,
                sending = false,
                sendFailed = !sent,
                sendFailureMessage = message,
                quoteMessage = if (sent) null else it.quoteMessage,
                atUserIds = if (sent) emptyList() else it.atUserIds,
                isReceipt = if (sent) false else it.isReceipt
            )
        }
        // Runs after either result of a completed call, but not after an exception.
        viewModel.startLoading()
    }.onFailure { e ->
        Timber.w(e, "send text failed")
        // The exception and the connection state together decide the shown message.
        val message = failureMessageOrDefault(e, viewModel.repository.connState())
        viewModel.uiState.update {
            it.copy(sending = false, sendFailed = true, sendFailureMessage = message)
        }
    }
}
