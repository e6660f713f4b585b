/*
 * Drives call signals between two accounts on the test server. signIn first signs Amy in through
 * the app and waits until the engine and server both see her. It then opens a raw OkHttp socket
 * for Bob, which logs in with its own login frame. Frames reaching Bob's socket land in the toBob
 * queue on OkHttp's thread, and bobReceives drains that queue. bobSends wraps a signal in a cmd 3
 * envelope addressed to Amy. Tests then read engine.state or the dialog texts. tearDown closes
 * Bob's socket and cancels the IO scope used for collectors.
 */
package app.call.ui

import androidx.core.os.bundleOf
import app.chat.Peer
import app.chat.Peer.Companion.newPhone
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import app.start.AppTest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Json

/**
 * Call signalling through the RtcSignalingEngine of App's component, and the invite dialog of
 * MainActivity's root: accept with its call screen and hang-up, reject, and the call screen's debug
 * buttons.
 * Amy signs in through the app; Bob is the other phone, a bare socket whose call signals the
 * stand-in server relays to Amy as RTC_SIGNAL frames.
 */
@RunWith(RobolectricTestRunner::class)
class CallSignalingTest : AppTest() {
    /**
     * A getter, so each access asks App's component for the engine rather than keeping one
     * instance.
     */
    private val engine get() = get<RtcSignalingEngine>(component.rtcSignalingEngineProvider)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val http = OkHttpClient()
    private val amyPhone = newPhone()
    /**
     * Amy's id, used as the recvId of Bob's signals and as the expected sendId of Amy's.
     */
    private val amy = server.createUser(amyPhone, "secret")
    private val bobPeer = Peer(server, newPhone())
    private val bob = bobPeer.id
    private val toBob = LinkedBlockingQueue<Map<String, Any?>>()
    /**
     * Set only by signIn, so tearDown checks isInitialized before closing it.
     */
    private lateinit var bobSocket: WebSocket

    @After
    fun tearDown() {
        if (::bobSocket.isInitialized) bobSocket.close(1000, null)
        scope.cancel()
    }

    private fun signIn() {
        signIn(amyPhone)
        // Bob's signals are sent only after this, so the server has a session to relay them to.
        waitMain(30) { engine.currentUserId == amy && server.isOnline(amy) }
        val token = bobPeer.token
        bobSocket = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                // Sent from onOpen so the login frame is the socket's first message once the
                // handshake is done.
                webSocket.send(Json.write(mapOf("cmd" to 0, "data" to mapOf("accessToken" to token, "devId" to 2))))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                toBob.add(Json.readMap(text))
            }
        })
        // Without this wait, a signal from Bob could be sent before the server counts him online.
        waitMain { server.isOnline(bob) }
    }

    /** Bob sends a private call signal of [type] to Amy, as the app's transmit does. */
    private fun bobSends(type: Int, vararg fields: Pair<String, Any?>) {
        // The extra fields come after the base map, so a field with the same key overrides the
        // base value.
        val data = mapOf("type" to type, "messageType" to type, "sendId" to bob, "recvId" to amy) + fields
        bobSocket.send(Json.write(mapOf("cmd" to 3, "data" to data)))
    }

    /** The next call signal the server relays to Bob (cmd 6) of [type]. */
    private fun bobReceives(type: Int): Map<*, *> {
        while (true) {
            // A null from poll means five seconds passed with no frame, which fails the test.
            val frame = toBob.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no signal $type reached Bob")
            val data = frame["data"] as? Map<*, *>
            if (frame["cmd"] == 6.0 && data?.get("type") == type.toDouble()) return data
        }
    }

    @Test
    fun anIncomingVideoInviteRingsAndIsAnnounced() {
        signIn()
        val invites = mutableListOf<RtcInvite>()
        // UNDISPATCHED starts collecting before launch returns, so the invite from bobSends(101)
        // cannot be emitted before anyone listens.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { engine.incomingInvites.collect { invites.add(it) } }

        bobSends(101)

        waitMain { invites.isNotEmpty() }
        val state = engine.state.value
        assertEquals(RtcState.RINGING, state.phase)
        // Signal 101 is a video invite: isVideo is true and both targetId and inviterId are Bob.
        assertEquals(listOf(true, false, bob, bob, 101), listOf(state.isVideo, state.isGroup, state.targetId, state.inviterId, state.lastSignalType))
        val invite = invites.single()
        assertEquals(listOf(true, false, bob, bob), listOf(invite.isVideo, invite.isGroup, invite.inviterId, invite.targetId))
        // The payload keeps the frame as parsed, so recvId is a Double.
        assertEquals(amy.toDouble(), invite.originalPayload["recvId"])
    }

    @Test
    fun whileRingingTheOfferAndCandidatesWaitForTheAnswerAndTheCallersHangUpEndsTheCall() {
        signIn()
        bobSends(100)
        waitMain { engine.state.value.phase == RtcState.RINGING }

        bobSends(107, "sdp" to "v=0 bob-offer")
        bobSends(109, "candidate" to "candidate:1 1 udp 1 10.0.0.2 5000 typ host", "mid" to "0", "mLineIndex" to 0)
        // Waiting on the candidate count ensures both the offer and the candidate have been
        // handled before the buffers are checked.
        waitMain { engine.state.value.remoteCandidateCount == 1 }
        assertEquals(RtcState.RINGING, engine.state.value.phase)
        assertEquals("v=0 bob-offer", engine.pendingRemoteOfferSdp)
        // While ringing, the offer and each candidate are held as (candidate, mid, mLineIndex)
        // instead of being applied.
        assertEquals(listOf(Triple("candidate:1 1 udp 1 10.0.0.2 5000 typ host", "0", 0)), engine.pendingCandidates.toList())

        bobSends(105)
        waitMain { engine.state.value.phase == RtcState.ENDED }
        // Signal 105 from the caller ends the ringing call, and the reason names that type. The
        // held offer and candidates are dropped.
        assertEquals("remote_end_type_105", engine.state.value.reason)
        assertNull(engine.pendingRemoteOfferSdp)
        assertTrue(engine.pendingCandidates.isEmpty())
    }

    @Test
    fun anOutgoingCallSendsItsOfferAndConnectsOnTheAnswer() {
        signIn()
        // Every argument is a string, targetId and inviterId included.
        val args = bundleOf("mode" to "voice", "scope" to "private", "targetId" to "$bob", "inviterId" to "$amy")
        val viewModel = viewModel(launch(), CallViewModel::class.java, "call", args)
        scope.launch { TimestampObserverCoroutine(viewModel).invoke(this) }

        // An outgoing call sends its audio offer (107) to Bob, and the phase stays NEGOTIATING
        // until the answer.
        val offer = bobReceives(107)
        assertEquals(amy.toDouble(), offer["sendId"])
        assertTrue((offer["sdp"] as String).contains("m=audio"))
        assertEquals(RtcState.NEGOTIATING, engine.state.value.phase)

        bobSends(108, "sdp" to "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\n")
        waitMain { engine.state.value.phase == RtcState.CONNECTED }
        // One local offer and one remote answer are counted, so neither was sent or applied twice.
        assertEquals(listOf(1, 1), listOf(engine.state.value.localOfferCount, engine.state.value.remoteAnswerCount))
        // After the answer, Amy's side sends at least one candidate (109).
        bobReceives(109)
    }

    @Test
    fun anInviteAcceptedFromTheDialogAnswersOpensTheCallScreenAndHangsUp() {
        signIn()
        launch()
        waitForText("周报魔法师") // the root collects the invites once it shows
        bobSends(100)
        waitForText("接听")
        compose.onNode(hasText("接听")).performClick()
        // Accepting sends 102 from Amy to Bob.
        assertEquals(amy.toDouble(), bobReceives(102)["sendId"])
        waitForText("挂断")
        compose.onNode(hasText("挂断")).performClick()
        waitForText("周报魔法师")
    }

    @Test
    fun theCallScreensDebugButtonsSendAnAnswerACandidateAndAnOffer() {
        signIn()
        launch()
        waitForText("周报魔法师") // the root collects the invites once it shows
        bobSends(100)
        bobSends(107, "sdp" to "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\n")
        waitForText("接听")
        compose.onNode(hasText("接听")).performClick()
        bobReceives(108) // the answer to Bob's offer, by itself
        compose.onNode(hasText("显示调试操作")).performClick()

        compose.onNode(hasText("Answer")).performClick()
        // The Answer button sends another 108 carrying an audio SDP.
        assertTrue((bobReceives(108)["sdp"] as String).contains("m=audio"))
        compose.onNode(hasText("Candidate")).performClick()
        // Candidates the session sends by itself may arrive first, so frames are skipped until the
        // one the button made.
        generateSequence { bobReceives(109) }.first { (it["candidate"] as String).startsWith("local-candidate-") }
        compose.onNode(hasText("Offer")).performClick()
        assertTrue((bobReceives(107)["sdp"] as String).contains("m=audio"))
    }

    @Test
    fun anInviteRejectedFromTheDialogSendsTheRejection() {
        signIn()
        launch()
        waitForText("周报魔法师") // the root collects the invites once it shows
        bobSends(101)
        waitForText("拒绝")
        compose.onNode(hasText("拒绝")).performClick()
        assertEquals(amy.toDouble(), bobReceives(103)["sendId"])
        // Rejecting sends 103 and ends the local session as well.
        waitMain { engine.state.value.phase == RtcState.ENDED }
    }
}
