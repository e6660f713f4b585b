package app.chat2

import app.ui.ComposeScreens
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SendInstantTokenAction(
    val label: ChatSession,
    val params: ChatDetailUiState,
    val token: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Any Throwable from the send is captured. Only a send that completes, with either true or
     * false, reaches afterInstantTokenSent.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome: Result<Boolean> = try {
            Result.success(
                label.conversationRepository.sendInstantToken(
                    params.conversationId, params.senderId, token, null, null, null, null, false
                )
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (outcome.isSuccess) {
            val sent = outcome.getOrThrow()
            var message: String? = null
            // A false result sets the error flag, with a message built from network status alone.
            // A true result clears both the flag and the message.
            if (!sent) {
                message = ComposeScreens.errorMessage(null, label.conversationRepository.networkStatus())
            }
            val state = label.uiState
            while (true) {
                val value = state.value
                if (state.compareAndSet(value, ChatDetailUiState.copyOf(value, null, null, false, false, false, false, !sent, message, false, null, null,
                        null, null, false, null, false, null, null, false, false, null, null, null, 33553631))) break
            }
            ChatSession.afterInstantTokenSent(label)
        }
        val error = outcome.exceptionOrNull()
        // On an exception the error flag is set, and the message is derived from both the
        // exception and the network status.
        if (error != null) {
            Timber.Forest.w(error, "send instant token failed: %s", token)
            val message = ComposeScreens.errorMessage(error, label.conversationRepository.networkStatus())
            while (true) {
                val value = label.uiState.value
                if (label.uiState.compareAndSet(value, ChatDetailUiState.copyOf(value, null, null, false, false, false, false, true, message, false, null, null, null, null,
                        false, null, false, null, null, false, false, null, null, null, 33553631))) break
            }
        }
    }
}
