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
 * The app root as it joins itself: the push client id reaching the server once the privacy terms
 * are accepted (N10).
 */
@RunWith(RobolectricTestRunner::class)
class AppRootTest : AppTest() {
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
