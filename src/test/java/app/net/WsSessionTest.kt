package app.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.message.MessageContentFormatter
import app.websocket.ConnState
import app.websocket.WsEvent
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.network.dto.LoginRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N4 (connect, LOGIN, heartbeat, reconnect) and N6 (forced logout by a sign-in elsewhere). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WsSessionTest {
    private val server = KxServer().start()
    private val net = NetGraph(ApplicationProvider.getApplicationContext(), server)

    @After
    fun tearDown() {
        net.close()
        server.shutdown()
    }

    @Test
    fun storedSessionConnectsLogsInBeatsAndReconnectsWithAFreshToken() = runBlocking {
        val id = server.createUser("13700000001", "secret1")
        val session = net.authRepository.login("13700000001", "secret1")
        net.wsClient.logout()
        waitFor { !server.isOnline(id) }

        // App start: AuthManager sees the stored token and connects.
        net.authManager
        waitFor { net.wsClient.state.value == ConnState.LOGGED_IN && server.isOnline(id) }
        waitFor(25) { server.heartbeats(id) >= 1 }

        // A lost connection comes back by itself, at most 10 s after the last attempt, after a refresh.
        val lost = net.wsClient.socket!!
        lost.cancel()
        waitFor(15) { net.wsClient.socket.let { it != null && it !== lost } && net.wsClient.state.value == ConnState.LOGGED_IN }
        assertTrue(server.isOnline(id))
        assertNotEquals(session.accessToken, net.authStore.store.first()!!.accessToken)
    }

    @Test
    fun signingInOnAnotherDeviceForcesThisOneOut() = runBlocking {
        val id = server.createUser("13700000002", "secret1")
        net.authManager
        net.authRepository.login("13700000002", "secret1")
        net.cidHolder.update("cid-here")
        waitFor { net.wsClient.state.value == ConnState.LOGGED_IN && server.reportedCid(id) == "cid-here" }

        val forced = async(start = CoroutineStart.UNDISPATCHED) { net.wsClient.events.first { it == WsEvent.ForceLogout } }
        val other = net.authApi.login(LoginRequest(1, "13700000002", password = "secret1")).data!!
        val frame = MessageContentFormatter.encodeCommand(
            net.moshi, IMCmdType.LOGIN, mapOf("accessToken" to other.accessToken, "devId" to 1L),
        )
        OkHttpClient().newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {}).send(frame)

        withTimeout(5000) { forced.await() }
        waitFor { runBlocking { net.authStore.store.first() } == null }
        assertNull(server.reportedCid(id))
        assertNull(net.cidHolder.clientId)
    }
}
