package app.auth

import app.network.Invalid
import app.network.NetworkError
import app.network.NoSession
import app.network.Success
import app.network.TokenHolder
import app.network.TokenRefresher
import app.prefs.AuthStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import timber.log.Timber

class SessionBootstrap(
    private val loginInfoStore: AuthStore,
    private val tokenHolder: TokenHolder,
    private val tokenRefresher: TokenRefresher,
    val scope: CoroutineScope
) {
    /**
     * Suspending variant for cold start.
     * - Loads cached loginInfo from disk.
     * - Publishes it to the token holder and releases the ready latch.
     */
    suspend fun loadLoginInfo() {
        // A failed read falls back to null rather than throwing, so the latch below is still
        // released and waiters on ready are never left blocked.
        val cachedLoginInfo = try {
            loginInfoStore.store.first()
        } catch (e: Throwable) {
            Timber.w(e, "SessionBootstrap: read loginInfo failed")
            null
        }

        // Both fields are set before countDown so anything woken by the latch sees the loaded
        // session.
        tokenHolder.loginInfo = cachedLoginInfo
        tokenHolder.tokenState.value = cachedLoginInfo
        // Publish ready immediately after loading cached tokens.
        tokenHolder.ready.countDown()
    }

    suspend fun refreshIfNeeded() {
        val loginInfo = tokenHolder.loginInfo ?: return
        // Treated as seconds counted from obtainedAtMillis: with 3600 and a save at time T, refresh
        // starts at T + 3,540,000 ms.
        val expiresInSeconds = loginInfo.accessTokenExpiresIn

        // Refresh only when a refresh token exists and the expiry is unknown or less than a minute away.
        val mustRefresh = !loginInfo.refreshToken.isBlank() &&
                (expiresInSeconds <= 0 ||
                        System.currentTimeMillis() >= expiresInSeconds * 1000L + loginInfo.obtainedAtMillis - 60_000L)

        if (!mustRefresh) {
            Timber.d("SessionBootstrap: reuse cached accessToken userId=%s", loginInfo.userId)
            return
        }

        // The outcome is only logged here; no branch clears or replaces the cached session.
        val refreshResult = tokenRefresher.refreshLocked(loginInfo.accessToken)
        when (refreshResult) {
            is Success -> {
                Timber.d("SessionBootstrap: refreshed accessToken userId=%s", refreshResult.info.userId)
            }
            is NetworkError -> {
                Timber.w("SessionBootstrap: refresh network failed, keep session userId=%s", loginInfo.userId)
            }
            is Invalid -> {
                Timber.w("SessionBootstrap: refreshToken invalid userId=%s", loginInfo.userId)
            }
            is NoSession -> Unit
        }
    }
}
