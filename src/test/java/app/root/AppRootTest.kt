package app.root

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import app.chat.Peer
import app.network.TokenHolder
import app.prefs.PrivacyStore
import app.prefs.privacyDataStore
import app.start.AppTest
import app.start.StartApp
import app.websocket.ConnState
import app.websocket.WsClient
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app root as it joins itself (AuthManager, the push client id): the app's own messages in the
 * root's snackbar, the session-expiry notice, a forced logout in every session and the push client
 * id reaching the server once the privacy terms are accepted.
 */
@RunWith(RobolectricTestRunner::class)
class AppRootTest : AppTest() {
    private val ws get() = get<WsClient>(component.wsClientProvider)
    private val tokens get() = get<TokenHolder>(component.tokenHolderProvider)

    /** Scrolls to the first node showing exactly [text] and taps it. */
    private fun tap(text: String) {
        waitForText(text)
        val node = compose.onAllNodes(hasText(text)).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /**
     * Taps [text] with the compose clock held, then moves the main looper and the clock on a frame
     * at a time until [snackbar] shows (its own timer would otherwise run out before it is seen).
     */
    private fun tapAndSeeSnackbar(text: String, snackbar: String) {
        waitForText(text)
        compose.mainClock.autoAdvance = false
        try {
            compose.onAllNodes(hasText(text)).onFirst().performClick()
            val end = System.nanoTime() + 30_000_000_000L
            while (compose.onAllNodes(hasText(snackbar)).fetchSemanticsNodes().isEmpty()) {
                check(System.nanoTime() < end) { "no \"$snackbar\"; shown: ${StartApp.texts(compose)}" }
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                compose.mainClock.advanceTimeByFrame()
            }
        } finally {
            compose.mainClock.autoAdvance = true
        }
    }

    /** A message of a view model (MessageEvents) shows at the root: approving a friend request. */
    @Test
    fun theAppsMessagesShowAtTheRoot() {
        val bob = Peer(server, "13800001302")
        bob.call("POST", "/friend/request/apply", mapOf("friendId" to server.createUser("13800001301", "secret"), "remark" to "hi"))
        signIn("13800001301")
        launch().use {
            waitForText("用户13800001301")
            tap("我的")
            tap("好友申请")
            tapAndSeeSnackbar("同意", "已同意")
        }
    }

    /** Once the refresh token has expired too, the next call ends the session; the notice shows and sign-in opens. */
    @Test
    fun anExpiredSessionShowsTheNoticeAndSignIn() {
        server.createUser("13800001303", "secret")
        val id = signIn("13800001303")
        launch().use {
            waitForText("用户13800001303")
            // The notice is throttled to one in 1.2 s of uptime, which a device has long passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            server.expireTokens(id, refreshToo = true)
            tapAndSeeSnackbar("我的", "登录状态已失效，请重新登录")
            waitForText("忘记密码")
            assertNull(tokens.loginInfo)
        }
    }

    /** A sign-in elsewhere signs the app out, and again after the user signs in once more. */
    @Test
    fun everyForcedLogoutSignsOut() {
        val amy = Peer(server, "13800001304")
        launch().use {
            repeat(2) {
                signIn("13800001304")
                val token = (amy.call("POST", "/login", mapOf("terminal" to 1, "userName" to "13800001304", "password" to "secret"), auth = false) as Map<*, *>)["accessToken"]
                OkHttpClient().newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {})
                    .send("""{"cmd":0,"data":{"accessToken":"$token","devId":424242}}""")
                // Signed out, the app's socket let go too (AuthManager): a sign-in before that could be closed by it.
                waitMain { tokens.loginInfo == null && ws.state.value == ConnState.CLOSED }
            }
        }
    }

    /** Accepting the privacy terms starts the push SDK; its client id reaches the server after sign-in. */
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
