package app.chat2

import app.auth.register.StateUpdateSink
import timber.log.Timber

class InputRestrictionObserver(
    private val session: ChatSession,
    private val conversationId: String
) {
    /**
     * Any failure, cancellation included, is logged and the function returns normally instead of
     * throwing.
     */
    suspend fun observeInputRestriction() {
        try {
            session.repository.inputRestrictions(conversationId).collect(StateUpdateSink(session, 2))
        } catch (e: Throwable) {
            Timber.w(e, "observeInputRestriction failed")
        }
    }
}
