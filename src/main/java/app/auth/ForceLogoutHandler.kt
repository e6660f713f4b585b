package app.auth

import app.websocket.WsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ForceLogoutHandler constructor(private val owner: AuthManager, private val scope: CoroutineScope) : FlowCollector<WsEvent> {

    /**
     * Events other than WsEvent.ForceLogout are ignored.
     */
    override suspend fun emit(value: WsEvent) {
        suspend fun handleServerMessage(event: WsEvent) {
            if (event is WsEvent.ForceLogout) {
                // Only the first FORCE_LOGOUT of a session clears it; AuthManager resets active when a new
                // session's token arrives.
                if (owner.active) {
                    Timber.tag("WsSession").d("skip duplicate FORCE_LOGOUT handling")
                    return
                }
                owner.active = true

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
