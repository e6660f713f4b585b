/*
 * Collects one conversation's input-restriction flow and copies each emitted tip into the view
 * model's UI state; failures are logged, not rethrown.
 */
package app.chat2

import kotlinx.coroutines.flow.update
import timber.log.Timber

class InputRestrictionObserver(
    private val session: ChatViewModel,
    private val conversationId: String
) {
    suspend fun observeInputRestriction() {
        try {
            session.repository.inputRestrictions(conversationId).collect { tip -> session.uiState.update { it.copy(notAllowInputTip = tip) } }
        } catch (e: Throwable) {
            Timber.w(e, "observeInputRestriction failed")
        }
    }
}
