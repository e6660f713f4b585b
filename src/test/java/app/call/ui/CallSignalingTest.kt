package app.call.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.net.NetGraph
import app.net.waitFor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Json
import stubs.server.KxServer

/**
 * Call signalling (jobs 117, 120, 122) through RtcSignalingEngine, built as app/di/SwitchingProvider.kt
 * builds it (ids 26 and 27) on the app's WsClient. Amy signs in through the app; Bob is the other
 * phone, a bare socket whose call signals the stand-in server relays to Amy as RTC_SIGNAL frames.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallSignalingTest {
    private val server = KxServer().start()
    private val net = NetGraph(ApplicationProvider.getApplicationContext(), server)
    private val engine = RtcSignalingEngine(net.wsClient, net.authStore, PeerConnectionManager(ApplicationProvider.getApplicationContext()), net.scope)
    private val http = OkHttpClient()
    private val amy = server.createUser("13800000021", "secret1")
    private val bob = server.createUser("13800000022", "secret2")
    private val toBob = LinkedBlockingQueue<Map<String, Any?>>()
    private lateinit var bobSocket: WebSocket

    @After
    fun tearDown() {
        bobSocket.close(1000, null)
        net.close()
        server.shutdown()
    }

    private fun signIn() {
        runBlocking { net.authRepository.login("13800000021", "secret1") }
        waitFor { engine.currentUserId == amy && server.isOnline(amy) }
        val login = Request.Builder().url(server.httpUrl + "login")
            .post(Json.write(mapOf("terminal" to 1, "userName" to "13800000022", "password" to "secret2")).toRequestBody("application/json".toMediaType()))
            .build()
        val token = http.newCall(login).execute().use { (Json.readMap(it.body!!.string())["data"] as Map<*, *>)["accessToken"] }
        bobSocket = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                webSocket.send(Json.write(mapOf("cmd" to 0, "data" to mapOf("accessToken" to token, "devId" to 2))))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                toBob.add(Json.readMap(text))
            }
        })
        waitFor { server.isOnline(bob) }
    }

    /** Bob sends a private call signal of [type] to Amy, as the app's transmit does. */
    private fun bobSends(type: Int, vararg fields: Pair<String, Any?>) {
        val data = mapOf("type" to type, "messageType" to type, "sendId" to bob, "recvId" to amy) + fields
        bobSocket.send(Json.write(mapOf("cmd" to 3, "data" to data)))
    }

    /** The next call signal the server relays to Bob (cmd 6) of [type]. */
    private fun bobReceives(type: Int): Map<*, *> {
        while (true) {
            val frame = toBob.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no signal $type reached Bob")
            val data = frame["data"] as? Map<*, *>
            if (frame["cmd"] == 6.0 && data?.get("type") == type.toDouble()) return data
        }
    }

    @Test
    fun anIncomingVideoInviteRingsAndIsAnnounced() {
        signIn()
        val invites = mutableListOf<RtcInvite>()
        net.scope.launch(start = CoroutineStart.UNDISPATCHED) { engine.incomingInvites.collect { invites.add(it) } }

        bobSends(101)

        waitFor { invites.isNotEmpty() }
        val state = engine.state.value
        assertEquals(RtcState.RINGING, state.phase)
        assertEquals(listOf(true, false, bob, bob, 101), listOf(state.isVideo, state.isGroup, state.targetId, state.inviterId, state.lastSignalType))
        val invite = invites.single()
        assertEquals(listOf(true, false, bob, bob), listOf(invite.isVideo, invite.isGroup, invite.inviterId, invite.targetId))
        assertEquals(amy.toDouble(), invite.originalPayload["recvId"])
    }

    @Test
    fun whileRingingTheOfferAndCandidatesWaitForTheAnswerAndTheCallersHangUpEndsTheCall() {
        signIn()
        bobSends(100)
        waitFor { engine.state.value.phase == RtcState.RINGING }

        bobSends(107, "sdp" to "v=0 bob-offer")
        bobSends(109, "candidate" to "candidate:1 1 udp 1 10.0.0.2 5000 typ host", "mid" to "0", "mLineIndex" to 0)
        waitFor { engine.state.value.remoteCandidateCount == 1 }
        assertEquals(RtcState.RINGING, engine.state.value.phase)
        assertEquals("v=0 bob-offer", engine.pendingRemoteOfferSdp)
        assertEquals(listOf(Triple("candidate:1 1 udp 1 10.0.0.2 5000 typ host", "0", 0)), engine.pendingCandidates.toList())

        bobSends(105)
        waitFor { engine.state.value.phase == RtcState.ENDED }
        assertEquals("remote_end_type_105", engine.state.value.reason)
        assertNull(engine.pendingRemoteOfferSdp)
        assertTrue(engine.pendingCandidates.isEmpty())
    }

    @Test
    fun anOutgoingCallSendsItsOfferAndConnectsOnTheAnswer() {
        signIn()
        val handle = SavedStateHandle(mapOf("mode" to "voice", "scope" to "private", "targetId" to "$bob", "inviterId" to "$amy"))
        val viewModel = CallViewModel(handle, net.authStore, engine)
        net.scope.launch { TimestampObserverCoroutine(viewModel).invoke(this) }

        val offer = bobReceives(107)
        assertEquals(amy.toDouble(), offer["sendId"])
        assertTrue((offer["sdp"] as String).contains("m=audio"))
        assertEquals(RtcState.NEGOTIATING, engine.state.value.phase)

        bobSends(108, "sdp" to "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\n")
        waitFor { engine.state.value.phase == RtcState.CONNECTED }
        assertEquals(listOf(1, 1), listOf(engine.state.value.localOfferCount, engine.state.value.remoteAnswerCount))
        bobReceives(109)
    }
}
