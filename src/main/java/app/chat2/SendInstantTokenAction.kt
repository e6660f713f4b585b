/*
 * SendInstantTokenAction sends a token as a text message to the conversation in the given
 * ChatDetailUiState, and wraps either the result or any thrown error in a Result. A false return
 * sets sendFailed with a message built from the connection state, and startLoading then runs. A
 * thrown error is logged and sets sendFailed with a message derived from that error. The view
 * model's uiState is always updated through a compare-and-set retry loop.
 */
package app.chat2

import app.util.failureMessageOrDefault
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SendInstantTokenAction(
    val viewModel: ChatViewModel,
    val state: ChatDetailUiState,
    val token: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcome: Result<Boolean> = try {
            Result.success(
                viewModel.repository.sendTextMessage(
                    state.conversationId, state.title, token, null, null, null, null, false
                )
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (outcome.isSuccess) {
            val sent = outcome.getOrThrow()
            var message: String? = null
            // A message is built only when the send returns false, and a true return clears any
            // earlier failure message.
            if (!sent) {
                message = failureMessageOrDefault(null, viewModel.repository.connState())
            }
            val uiState = viewModel.uiState
            while (true) {
                val value = uiState.value
                if (uiState.compareAndSet(value, value.copy(sendFailed = !sent, sendFailureMessage = message))) break
            }
            // startLoading runs after both true and false returns, but not after an exception.
            viewModel.startLoading()
        }
        val error = outcome.exceptionOrNull()
        if (error != null) {
            Timber.Forest.w(error, "send instant token failed: %s", token)
            val message = failureMessageOrDefault(error, viewModel.repository.connState())
            while (true) {
                val value = viewModel.uiState.value
                if (viewModel.uiState.compareAndSet(value, value.copy(sendFailed = true, sendFailureMessage = message))) break
            }
        }
    }
}
