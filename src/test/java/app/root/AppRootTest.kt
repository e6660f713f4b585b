package app.root

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.chat.Peer
import app.network.TokenHolder
import app.prefs.PrivacyStore
import app.prefs.privacyDataStore
import app.start.AppTest
import app.websocket.ConnState
import app.websocket.WsClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app root as it joins itself (AuthManager, the push client id): a forced logout in every
 * session (N6) and the push client id reaching the server once the privacy terms are accepted (N10).
 */
@RunWith(RobolectricTestRunner::class)
class AppRootTest : AppTest() {
    private val ws get() = get<WsClient>(component.wsClientProvider)
    private val tokens get() = get<TokenHolder>(component.tokenHolderProvider)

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
