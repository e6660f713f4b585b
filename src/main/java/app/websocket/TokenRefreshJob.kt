/*
 * Builds a suspend block that waits, tries to refresh the access token, stores any new token on
 * the client and reopens the socket, unless a force logout is seen.
 */
package app.websocket

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * 延迟后尝试刷新 accessToken，再重新打开 socket；被强制登出时放弃。
 */
fun TokenRefreshJob(delayMillis : Long, client : WsClient, accessToken : String, url : String): suspend () -> Unit = refresh@{
    delay(delayMillis)
    if (client.stateFlow.value == ConnState.FORCE_LOGGED_OUT) return@refresh
    val refreshed: Result<app.prefs.LoginSession?> = runCatching { client.tokenRefresher.refreshAccessToken(accessToken) }
    // Cancellation is rethrown so that cancelling the job still stops it; other refresh errors are
    // only logged.
    refreshed.exceptionOrNull()?.let { if (it is CancellationException) throw it; Timber.w(it, "WsClient: tokenRefresher.refresh threw") }
    val newAccess = refreshed.getOrNull()?.accessToken ?: accessToken
    if (newAccess != accessToken) { Timber.i("WsClient: reconnect with refreshed accessToken")
        client.accessToken=newAccess
    }
    // Checked again because the refresh suspends, and a force logout may arrive meanwhile.
    if (client.stateFlow.value == ConnState.FORCE_LOGGED_OUT) return@refresh
    client.openSocket(url)
}
