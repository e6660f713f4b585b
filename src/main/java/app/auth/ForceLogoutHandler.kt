package app.auth

import app.websocket.ConnState
import app.websocket.StateChanged
import app.websocket.WsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ForceLogoutHandler constructor(private val owner: AuthManager, private val scope: CoroutineScope) : FlowCollector<WsEvent> {

    /**
     * Events other than WsEvent.ForceLogout and a LOGIN ack's StateChanged are ignored.
     */
    override suspend fun emit(value: WsEvent) {
        suspend fun handleServerMessage(event: WsEvent) {
            // A socket's LOGIN ack comes before any FORCE_LOGOUT on it, and starts a session that its
            // own FORCE_LOGOUT ends.
            if (event is StateChanged && event.state == ConnState.LOGGED_IN) owner.forceLogoutHandled = false
            if (event is WsEvent.ForceLogout) {
                // Only the first FORCE_LOGOUT of a signed-in socket clears the session.
                if (owner.forceLogoutHandled) {
                    Timber.tag("WsSession").d("skip duplicate FORCE_LOGOUT handling")
                    return
                }
                owner.forceLogoutHandled = true

                Timber.tag("WsSession").w("server FORCE_LOGOUT (cmd=2), clearing session")

                // A removeCid failure is logged and does not stop the store and client id from
                // being cleared.
                runCatching {
                    owner.pushCidReporter.removeCid()
                }.onFailure {
                    Timber.tag("WsSession").w(it, "removeCid on force logout failed")
                }

                owner.loginInfoStore.clear()
                owner.pushClientIdHolder.clientId = null
            }
        }
        handleServerMessage(value)
    }
}
