package app.call

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.call.ui.RtcSignalingEngine
import app.chat.Peer
import app.websocket.ConnState
import app.start.AppTest
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Json

/**
 * Calls between the app (MainActivity, signed in as Amy) and Bob, the other phone on the stand-in
 * server's WebSocket: a group call invite reaching the app as its 群通话邀请 dialog (117, N17).
 */
@RunWith(RobolectricTestRunner::class)
class CallStartTest : AppTest() {
    /** [peer]'s phone signed in on the server's WebSocket, as the app's WsClient signs in. */
    private inner class Phone(val peer: Peer, phone: String) : WebSocketListener() {
        val frames = ConcurrentLinkedQueue<Map<String, Any?>>()
        private val token = (peer.call("POST", "/login", mapOf("terminal" to 1, "userName" to phone, "password" to "secret"), auth = false) as Map<*, *>)["accessToken"]
        private val socket = OkHttpClient().newWebSocket(Request.Builder().url(server.wsUrl).build(), this)

        init {
            send(0, mapOf("accessToken" to token, "devId" to 2))
            waitMain { server.isOnline(peer.id) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            frames.add(Json.readMap(text))
        }

        fun send(cmd: Int, data: Map<*, *>) = socket.send(Json.write(mapOf("cmd" to cmd, "data" to data)))

        /** The call signal of [type] that reached this phone (waits for it). */
        fun received(type: Int): Map<*, *> {
            var signal: Map<*, *>? = null
            waitMain(20) { signal = frames.mapNotNull { it["data"] as? Map<*, *> }.firstOrNull { it["type"] == type.toDouble() }; signal != null }
            return signal!!
        }

        fun close() = socket.close(1000, null)
    }

    /** Waits until a node with [text] shows, moving the main looper on meanwhile. */
    private fun shows(text: String) = waitMain(20) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until the app's socket (the one its call signals go through) is open and signed in as [me]. */
    private fun appOnline(me: Peer) {
        val engine = get<RtcSignalingEngine>(component.rtcSignalingEngineProvider)
        waitMain(30) { engine.signalClient.state.value == ConnState.LOGGED_IN && server.isOnline(me.id) }
    }

    /** Amy (signed in to the app) and Bob, friends; Bob's phone is online. */
    private fun amyAndBob(amyPhone: String, bobPhone: String): Pair<Peer, Phone> {
        val amy = Peer(server, amyPhone)
        val bob = Peer(server, bobPhone)
        amy.befriend(bob)
        signIn(amyPhone)
        waitMain(30) { server.isOnline(amy.id) }
        return amy to Phone(bob, bobPhone)
    }

    @Test
    fun aGroupCallInviteShowsTheGroupCallDialog() {
        val (amy, bob) = amyAndBob("13717000013", "13717000014")
        val groupId = bob.peer.createGroup("树洞", amy.id)
        launch().use {
            waitForText("周报魔法师")
            appOnline(amy)
            bob.send(4, mapOf("type" to 200, "messageType" to 200, "sendId" to bob.peer.id, "groupId" to groupId))
            shows("群通话邀请")
            shows("群ID $groupId")
        }
        bob.close()
    }
}
