/*
 * Handles login, registration, SMS login, logout and WebSocket reconnection against the auth API
 * and local stores. A login builds a LoginSession from the response and wipes local IM data if the
 * user changed. It then saves the session and stores a credential memo, and only then opens the
 * WebSocket with the new access token. Logout tries to remove the push client id for at most five
 * seconds, then closes the socket and clears stored login state.
 */
package app.auth

import app.database.schema.DatabaseHolder
import app.database.schema.clearAll
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import app.prefs.CredentialMemoStore
import app.prefs.LoginSession
import app.prefs.MessageIdStore
import push.CidReporter
import push.PushClientIdHolder
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.network.api.AuthApi
import com.obmevio.kxmysc.android.core.network.api.CaptchaApi
import com.obmevio.kxmysc.android.core.network.dto.LoginResponse
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

class AuthRepository(
    val authApi: AuthApi,
    val captchaApi: CaptchaApi,
    val apiCaller: ApiCaller,
    val loginInfoStore: AuthStore,
    val loginCredentialMemoStore: CredentialMemoStore,
    val wsClient: WsClient,
    val networkConfig: NetworkConfig,
    val pushCidReporter: CidReporter,
    val pushClientIdHolder: PushClientIdHolder,
    val imSessionCacheCleaner: DatabaseHolder,
    val messageMaxIdStore: MessageIdStore,
) {
    suspend fun login(
        account: String,
        password: String? = null,
        loginType: String = "password",
        code: String? = null,
    ): LoginSession {
        val rsp: LoginResponse = apiCaller.requireData { LoginSuspendLambda(this, account, loginType, password, code)() }
        // A null userId throws here, before anything is wiped, saved or connected.
        val session = LoginSession(
            userId = requireNotNull(rsp.userId) { "login response missing userId" },
            accessToken = rsp.accessToken,
            accessTokenExpiresIn = rsp.accessTokenExpiresIn,
            refreshToken = rsp.refreshToken,
            refreshTokenExpiresIn = rsp.refreshTokenExpiresIn,
            obtainedAtMillis = System.currentTimeMillis(),
        )

        // Multi-user local-cache guard. If a different userId is about to overwrite the
        // persisted session, wipe the local IM DB and the messageMaxIdStore so the
        // previous user's data doesn't leak into the new session.
        val lastUserId = runCatching {
            // If reading the stored id fails, it falls back to 0, which counts as "no previous
            // user" and skips the wipe.
            loginInfoStore.lastUserId.first()
        }.getOrDefault(0L)
        // For example, stored 7 and new 9 wipes the data, while stored 0 or stored 9 with new 9
        // keeps it.
        if (lastUserId != 0L && lastUserId != session.userId) {
            Timber.d("AuthRepository.login: switch user lastUserId=%s newUserId=%s, wipe Room", lastUserId, session.userId)
            // Cleanup failures are only logged, so a switch-user login still completes.
            runCatching { imSessionCacheCleaner.clearAll() }
                .onFailure { Timber.w(it, "wipe local IM DB on user switch failed") }
            runCatching { messageMaxIdStore.clear() }
                .onFailure { Timber.w(it, "clear MessageMaxIdStore on user switch failed") }
        }

        // Saving after the check matters, because saving first would overwrite lastUserId and hide
        // the switch.
        loginInfoStore.save(session)

        // Code-based logins pass no password, so no memo is stored for them.
        if (password != null) {
            runCatching {
                loginCredentialMemoStore.saveAfterLogin(account, password)
            }.onFailure { Timber.w(it, "save login credential memo failed") }
        }

        wsClient.connectWithToken(networkConfig.wsOrigin, session.accessToken)
        return session
    }

    suspend fun register(
        phone: String,
        code: String,
        password: String,
        nickname: String,
    ) {
        // The trimmed phone goes to both the API and the memo, so they match.
        val trimmedPhone = phone.trim()
        apiCaller.callUnit {
            RegisterSuspendLambda(this, trimmedPhone, password, nickname, code)()
        }
        runCatching {
            loginCredentialMemoStore.saveAfterRegister(trimmedPhone, password)
        }
        .onFailure { Timber.w(it, "save login credential memo after register failed") }
    }

    /**
     * Sends an SMS code to the phone; the second argument is the scene ("login" or "register").
     */
    suspend fun sendSmsCode(phone: String, scene: String) {
        apiCaller.callUnit { SendSmsCodeLambda(this, phone, scene)() }
    }

    suspend fun resetPasswordBySms(phone: String, password: String, code: String) {
        apiCaller.callUnit { ResetPasswordBySmsLambda(this, phone, code, password)() }
    }

    suspend fun logout() {
        // On timeout this logs and carries on, so local logout still happens.
        withTimeoutOrNull(5_000L) {
            RemoveCidOnLogoutLambda(this@AuthRepository)()
        } ?: Timber.w("removeCid on logout timed out after %dms", 5_000L)
        wsClient.logout()
        loginInfoStore.clear()
        pushClientIdHolder.clientId = null
    }

    suspend fun connectWsIfLoggedIn() {
        // Returns without connecting when no session is stored or its token is blank.
        val session = loginInfoStore.store.first() ?: return
        if (session.accessToken.isBlank()) return
        wsClient.connectWithToken(networkConfig.wsOrigin, session.accessToken)
    }
}
