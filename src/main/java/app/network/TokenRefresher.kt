package app.network

import com.obmevio.kxmysc.android.core.network.api.AuthApi
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.prefs.AuthStore
import app.prefs.LoginSession
import timber.log.Timber

/**
 * Refreshes the access token; a single mutex makes concurrent refreshes run one at a time.
 */
class TokenRefresher(
    private val authApiProvider: Provider<AuthApi>,
    private val loginInfoStore: AuthStore,
    private val tokenHolder: TokenHolder,
) {
    private val refreshMutex = Mutex()

    /**
     * NoSession, NetworkError and Invalid all come back as null; only a Success carries a session.
     */
    suspend fun refreshAccessToken(staleAccessToken: String?): LoginSession? {
        return when (val r = refreshLocked(staleAccessToken)) {
            is Success -> r.info
            else -> null
        }
    }

    suspend fun refreshLocked(staleAccessToken: String?): TokenResult {
        // The held token is read inside the lock, so a caller that waited here reuses a session
        // another caller just refreshed instead of refreshing again.
        refreshMutex.withLock {
            val current = tokenHolder.loginInfo
            // The held token differs from the caller's, so it was already refreshed.
            if (current != null && staleAccessToken != null && current.accessToken != staleAccessToken) return Success(current)
            // A null staleAccessToken skips the check above and always refreshes when a session
            // exists.
            if (current == null) return NoSession
            
            val rtk = current.refreshToken
            // An empty refresh token returns NoSession without any network call.
            if (rtk.isEmpty()) return NoSession
            
            // A network failure leaves the stored login untouched so a later call can retry.
            val response = runCatching { authApiProvider.get().refreshToken(rtk) }.getOrElse { e ->
                Timber.w(e, "refreshToken network failed")
                return NetworkError
            }
            
            // The session was signed out or replaced while the refresh ran (a forced logout): its
            // answer is dropped, not stored over that.
            if (loginInfoStore.store.first()?.refreshToken != rtk) return Invalid

            val data = response.data
            if (response.code == 200 && data != null) {
                    val session = LoginSession(
                        userId = data.userId ?: current.userId,
                        accessToken = data.accessToken,
                        accessTokenExpiresIn = data.accessTokenExpiresIn,
                        refreshToken = data.refreshToken,
                        refreshTokenExpiresIn = data.refreshTokenExpiresIn,
                        obtainedAtMillis = System.currentTimeMillis(),
                    )
                    
                loginInfoStore.save(session)
                // The retry that follows reads the holder, which follows the store on another thread.
                tokenHolder.loginInfo = session
                    
                return Success(session)
            }
            
            // Any non-200 code or missing data clears the stored login and returns Invalid.
            Timber.w("refreshToken biz failed: code=%d msg=%s", response.code, response.message)
            loginInfoStore.clear()
            return Invalid
        }
    }
}
