package app.net

import app.auth.AuthRepository
import app.auth.SessionBootstrap
import app.auth.loadAndRefreshSession
import app.chat.Peer
import app.network.ApiCaller
import app.network.AuthExpiredException
import app.network.ClientException
import app.network.TokenHolder
import app.prefs.AuthStore
import app.start.AppTest
import app.update.AppUpdateInfo
import app.update.UpdateRepository
import app.websocket.ConnState
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.CidReporter
import push.PushClientIdHolder
import stubs.server.Json

/**
 * The session through App's component: its load and refresh at app start; the WebSocket's
 * connect, LOGIN, heartbeat and reconnect; a refresh on 401, and expiry when the refresh fails; a
 * forced logout by a sign-in elsewhere; and the update check.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest : AppTest() {
    private val authStore get() = get<AuthStore>(component.authStoreProvider)
    private val apiCaller get() = get<ApiCaller>(component.apiCallerProvider)
    private val userApi get() = get<UserApi>(component.userApiProvider)
    private val ws get() = get<WsClient>(component.wsClientProvider)

    @Test
    fun appStartKeepsAFreshSessionAndRefreshesOneNearExpiry(): Unit = runBlocking {
        server.createUser("13900000001", "secret1")
        val id = signIn("13900000001", "secret1")
        val session = authStore.store.first()!!
        val bootstrap = get<SessionBootstrap>(component.sessionBootstrapProvider)

        loadAndRefreshSession(bootstrap)
        assertEquals(session, get<TokenHolder>(component.tokenHolderProvider).loginInfo)

        // Obtained 3550 s of 3600 ago: within the last minute, so the start refreshes it.
        authStore.save(session.copy(obtainedAtMillis = System.currentTimeMillis() - 3_550_000L))
        loadAndRefreshSession(bootstrap)
        assertNotEquals(session.accessToken, authStore.store.first()!!.accessToken)
        assertEquals(id, apiCaller.requireData { userApi.self() }.id)
    }

    @Test
    fun expiredTokenIsRefreshedAndRetriedOnceAndAFailedRefreshEndsTheSession(): Unit = runBlocking {
        server.createUser("13900000002", "secret1")
        val id = signIn("13900000002", "secret1")
        // signIn waits for the socket's sign-in, and this for the push id's report loop that it
        // restarts to end: its request with an expired token would refresh the tokens too.
        waitMain { get<CidReporter>(component.cidReporterProvider).reportJob?.isActive != true }
        val session = authStore.store.first()!!

        server.expireTokens(id)
        assertEquals(id, apiCaller.requireData { userApi.self() }.id)
        assertNotEquals(session.accessToken, authStore.store.first()!!.accessToken)

        server.expireTokens(id, refreshToo = true)
        val failure = runCatching { apiCaller.requireData { userApi.self() } }.exceptionOrNull()
        assertTrue(failure is ClientException)
        assertNull(authStore.store.first())
    }

    /** A call sent signed out whose auth failure comes after a sign-in leaves that new session as it is. */
    @Test
    fun aFailureOfACallSentBeforeASignInNeitherRefreshesNorEndsTheNewSession() {
        server.createUser("13900000005", "secret1")
        val auth = get<AuthRepository>(component.provideAuthRepositoryProvider)
        var signedIn: String? = null
        val failure = background(30) {
            runCatching {
                apiCaller.requireData { userApi.self().also { signedIn = auth.login("13900000005", "secret1").accessToken } }
            }.exceptionOrNull()
        }
        assertTrue(failure is AuthExpiredException)
        assertEquals(signedIn, runBlocking { authStore.store.first()?.accessToken })
    }

    @Test
    fun theSocketLogsInBeatsAndReconnectsWithAFreshToken() {
        server.createUser("13900000003", "secret1")
        val id = signIn("13900000003", "secret1")
        val session = runBlocking { authStore.store.first()!! }
        waitMain(25) { server.heartbeats(id) >= 1 }

        // A lost connection comes back by itself, at most 10 s after the last attempt, after a refresh.
        val lost = ws.socket!!
        lost.cancel()
        waitMain(15) { ws.socket.let { it != null && it !== lost } && ws.state.value == ConnState.LOGGED_IN }
        assertTrue(server.isOnline(id))
        assertNotEquals(session.accessToken, runBlocking { authStore.store.first()!!.accessToken })
    }

    @Test
    fun aSignInElsewhereForcesThisPhoneOut() {
        server.createUser("13900000004", "secret")
        val cid = get<PushClientIdHolder>(component.pushClientIdHolderProvider)
        val id = signIn("13900000004")
        // The push SDK's id arrives once signed in (the app's start, signed out, clears the held
        // one), and is bound as the app binds a new id.
        cid.update("cid-here")
        get<CidReporter>(component.cidReporterProvider).tryBindIfReady()
        waitCidReported(id, "cid-here")

        val other = Peer(server, "13900000004", id)
        val login = Json.write(mapOf("cmd" to 0, "data" to mapOf("accessToken" to other.token, "devId" to 1)))
        OkHttpClient().newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {}).send(login)

        waitMain { runBlocking { authStore.store.first() } == null }
        assertNull(server.reportedCid(id))
        assertNull(cid.clientId)
    }

    @Test
    fun theUpdateCheckOffersOnlyANewerBuildWithAnApk(): Unit = runBlocking {
        val updates = get<UpdateRepository>(component.provideUpdateRepositoryProvider)
        val apk = server.httpUrl + "files/kx.apk"
        server.publishManifest(9, "1.0.9", apk, listOf(" 修复问题 ", " "), forceUpdate = true)
        assertEquals(AppUpdateInfo("1.0.9", apk, listOf("修复问题"), true), updates.checkForUpdate())

        server.publishManifest(8, "1.0.8", apk)
        assertNull(updates.checkForUpdate())
        server.publishManifest(10, null, " ")
        assertNull(updates.checkForUpdate())
    }
}
