/*
 * Ties the login state to the websocket and push binding through three coroutines started in the
 * given scope at construction. The first watches the stored access token: a blank or missing token
 * logs the socket out and removes the push cid, while a new token connects the socket and tries to
 * bind. The second records the cid from each Hello message and binds it only while a token is
 * stored. The shared forceLogoutHandled flag stops a forced logout from also being reported as an
 * expiry.
 */
package app.auth

import app.network.NetworkConfig
import app.prefs.AuthStore
import push.CidReporter
import push.PushClientIdHolder
import app.websocket.Tick
import app.websocket.WsClient
import app.websocket.WsIncoming
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthManager(
    internal val loginInfoStore: AuthStore,
    internal val wsClient: WsClient,
    internal val networkConfig: NetworkConfig,
    internal val pushCidReporter: CidReporter,
    internal val pushClientIdHolder: PushClientIdHolder,
    private val scope: CoroutineScope,
) {
    /**
     * Read inside the token watcher's coroutine; being volatile, a write from another thread is
     * seen there.
     */
    @Volatile
    var forceLogoutHandled: Boolean = false

    init {
        scope.launch { watchTokenChanges() }
        scope.launch { collectWsMessages() }
        // FORCE_LOGOUT from the server clears the session (ForceLogoutHandler).
        scope.launch { WsMessageCollector(this@AuthManager).collect(this) }
    }

    private suspend fun watchTokenChanges() {
        // Mapping to the token and dropping repeats means changes to other stored fields, or the
        // same token again, never cause a reconnect or logout.
        loginInfoStore.store
            .map { it?.accessToken }
            .distinctUntilChanged()
            .collect { token ->
                if (token.isNullOrBlank()) {
                    // A session that ends with neither a logout nor a FORCE_LOGOUT has expired (its
                    // refresh failed): the app root shows the expiry notice on this Tick.
                    if (wsClient.accessToken != null && !wsClient.loggedOut && !forceLogoutHandled) wsClient.outbox.trySend(Tick)
                    wsClient.logout()
                    // Catches every throwable, so a failure only logs and the collector keeps
                    // running for later token changes.
                    runCatching { pushCidReporter.removeCid() }.onFailure {
                        Timber.w(it, "[AuthManager] removeCid on logout failed")
                    }
                } else {
                    wsClient.connectWithToken(networkConfig.wsOrigin, token)
                    runCatching { pushCidReporter.tryBindIfReady() }.onFailure {
                        Timber.w(it, "[AuthManager] tryBindIfReady failed")
                    }
                }
            }
    }

    private suspend fun collectWsMessages() {
        wsClient.events.collect { msg ->
            if (msg is WsIncoming.Hello) {
                // The cid is stored even when logged out, so the token watcher's bind can use it
                // later.
                pushClientIdHolder.update(msg.cid)
                // 未登录时只保存 cid，登录后再绑定
                if (!loginInfoStore.store.first()?.accessToken.isNullOrBlank()) {
                    runCatching { pushCidReporter.tryBindIfReady() }.onFailure {
                        Timber.w(it, "[AuthManager] tryBindIfReady on hello failed")
                    }
                }
            }
        }
    }
}
