package app.profile

import app.prefs.LoginSession
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the session's user id downstream, or 0 when there is no session. */
class IdCollector(
    private val downstream: FlowCollector<Long>
) : FlowCollector<LoginSession?> {
    /**
     * A null session is sent downstream as 0L, so collectors always receive a value.
     */
    override suspend fun emit(value: LoginSession?) {
        val id = value?.userId ?: 0L
        downstream.emit(id)
    }
}
