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
 * server's WebSocket: starting a call from a friend's card until both sides are in the call, and a
 * group call invite reaching the app as its 群通话邀请 dialog.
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

    private fun tap(text: String) {
        waitForText(text)
        val node = compose.onAllNodes(hasText(text)).onFirst()
        // Scrolled into view where it lies in a scrolling list.
        runCatching { node.performScrollTo() }
        node.performClick()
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
        return amy to Phone(bob, bobPhone)
    }

    @Test
    fun aVoiceCallFromAFriendsCardReachesTheCallWithTheOtherPhone() {
        val (amy, bob) = amyAndBob("13717000011", "13717000012")
        launch().use {
            waitFriendStored(bob.peer.id)
            tap("我的")
            tap("我的倾听")
            tap("用户13717000012")
            appOnline(amy)
            tap("语音通话")
            // The call screen opens and starts the session (compose moves only while the test reads it).
            shows("正在连接")

            val invite = bob.received(100)
            assertEquals(listOf(amy.id.toDouble(), bob.peer.id.toDouble()), listOf(invite["sendId"], invite["recvId"]))
            // Bob accepts, as the app's 接听 does, and answers the offer of Amy's call screen.
            bob.send(3, invite + mapOf("type" to 102, "messageType" to 102, "sendId" to bob.peer.id, "recvId" to amy.id))
            assertTrue((bob.received(107)["sdp"] as String).contains("m=audio"))
            bob.send(3, mapOf("type" to 108, "messageType" to 108, "sendId" to bob.peer.id, "recvId" to amy.id, "sdp" to "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\n"))
            shows("通话中")
        }
        bob.close()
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
