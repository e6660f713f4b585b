package app.root

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.chat.Peer
import app.network.TokenHolder
import app.prefs.PrivacyStore
import app.prefs.privacyDataStore
import app.profile.RtcCallViewModel
import app.profile.refreshFriendRequestCount
import app.start.AppTest
import app.start.StartApp
import app.websocket.ConnState
import app.websocket.WsClient
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app root as it joins itself (AppNavHost, RtcCallViewModel, AuthManager, the push client id):
 * the app's own messages in the root snackbar, the session-expiry notice (N5), a forced logout in
 * every session (N6) and the push client id reaching the server once the privacy terms are
 * accepted (N10).
 */
@RunWith(RobolectricTestRunner::class)
class AppRootTest : AppTest() {
    private val ws get() = get<WsClient>(component.wsClientProvider)
    private val tokens get() = get<TokenHolder>(component.tokenHolderProvider)

    /**
     * Waits for a snackbar's [text], moving the main looper and the compose clock a frame at a
     * time, so that the snackbar's own timer does not run out before it is looked at.
     */
    private fun waitForSnackbar(text: String) {
        compose.mainClock.autoAdvance = false
        try {
            repeat(600) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                compose.mainClock.advanceTimeByFrame()
                if (compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()) return
                Thread.sleep(20)
            }
            throw AssertionError("no snackbar \"$text\"; shown: ${StartApp.texts(compose)}")
        } finally {
            compose.mainClock.autoAdvance = true
        }
    }

    /** A refused friend request, pushed over the WebSocket, shows as the app's message (MessageEvents). */
    @Test
    fun theAppsMessagesShowAtTheRoot() {
        val amy = Peer(server, "13800001301")
        val bob = Peer(server, "13800001302")
        signIn("13800001301")
        launch().use {
            waitMain { ws.state.value == ConnState.LOGGED_IN }
            val request = amy.id(amy.call("POST", "/friend/request/apply", mapOf("friendId" to bob.id, "remark" to "hi")))
            bob.call("POST", "/friend/request/reject?id=$request")
            waitForSnackbar("婉拒了你的好友申请")
        }
    }

    /** N5: when the refresh token has expired too, the root's next call drops the session and the notice shows. */
    @Test
    fun anExpiredSessionShowsTheNotice() {
        server.createUser("13800001303", "secret")
        val id = signIn("13800001303")
        launch().use { scenario ->
            waitForText("广场")
            server.expireTokens(id, refreshToo = true)
            val root = viewModel(scenario, RtcCallViewModel::class.java)
            runBlocking { refreshFriendRequestCount(root) }
            waitForSnackbar("登录状态已失效，请重新登录")
            waitMain { tokens.loginInfo == null }
        }
    }

    /** N6: a sign-in elsewhere signs the app out, and again after the user signs in once more. */
    @Test
    fun everyForcedLogoutSignsOut() {
        val amy = Peer(server, "13800001304")
        launch().use {
            repeat(2) {
                signIn("13800001304")
                waitMain { ws.state.value == ConnState.LOGGED_IN }
                val token = (amy.call("POST", "/login", mapOf("terminal" to 1, "userName" to "13800001304", "password" to "secret"), auth = false) as Map<*, *>)["accessToken"]
                OkHttpClient().newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {})
                    .send("""{"cmd":0,"data":{"accessToken":"$token","devId":424242}}""")
                waitMain { tokens.loginInfo == null }
            }
        }
    }

    /** N10: accepting the privacy terms starts the push SDK; its client id reaches the server after sign-in. */
    @Test
    fun thePushClientIdReachesTheServer() {
        server.createUser("13800001305", "secret")
        runBlocking { app.privacyDataStore.edit { it[PrivacyStore.acceptedKey] = false } }
        launch().use {
            waitForText("允许")
            compose.onNode(hasText("允许")).performClick()
            val id = signIn("13800001305")
            waitMain(20) { server.reportedCid(id) != null }
        }
    }
}
