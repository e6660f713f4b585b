/*
 * Reconnects the websocket with each new non-null access token from the stored login session,
 * trying the push client bind first; a newer token cancels the work still running for the previous
 * one.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

class TokenChangeWatcher constructor(private val owner: AuthManager) {

    suspend fun watch() {
        // Maps the stored login session to its access token.
        val accessTokens = object : Flow<String?> {
            override suspend fun collect(collector: FlowCollector<String?>) {
                owner.loginInfoStore.store.collect(AccessTokenMapper(collector))
            }
        }

        // Saving a session whose token is unchanged causes no reconnect, and a null token starts
        // nothing.
        accessTokens.distinctUntilChanged().collectLatest { accessToken ->
            val token = accessToken ?: return@collectLatest
            Timber.tag("TokenIO").d("token-change watcher start")

            owner.pushCidReporter.tryBindIfReady()

            runCatching {
                owner.wsClient.connectWithToken(owner.networkConfig.wsOrigin, token)
            }.onSuccess {
                Timber.tag("TokenIO").d("token-change watcher reconnect success")
            }.onFailure {
                Timber.tag("TokenIO").w(it, "token-change watcher reconnect failed")
            }
        }
    }

}
