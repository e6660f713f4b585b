/*
 * Feeds each websocket event to a ForceLogoutHandler for as long as the event flow runs.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope

class WsMessageCollector constructor(private val owner: AuthManager) {

    suspend fun collect(scope: CoroutineScope) {
        owner.wsClient.events.collect(ForceLogoutHandler(owner = owner, scope = scope))
    }

}
