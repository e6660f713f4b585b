package app.start

import androidx.compose.ui.test.hasText
import android.content.Intent
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.auth.AuthRepository
import app.chat.Peer.Companion.newPhone
import com.obmevio.kxmysc.android.keepalive.KeepAliveForegroundService
import app.prefs.PrivacyStore
import app.prefs.privacyDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App then MainActivity start on "login" for a new install and on the guide home for a stored
 * session; the privacy dialog's answer is kept; the keep-alive service runs while signed in with
 * the privacy terms accepted.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun startRouteIsLoginForANewInstallAndGuideHomeForAStoredSession() {
        launch().use { waitForText(LOGIN_TEXT) }
        val phone = newPhone()
        server.createUser(phone, "secret")
        signIn(phone)
        launch().use { waitForText(GUIDE_HOME_TEXT) }
    }

    @Test
    fun thePrivacyDialogIsAnsweredOnceAndItsAcceptanceKept() {
        val privacy = get<PrivacyStore>(component.privacyStoreProvider)
        runBlocking { app.privacyDataStore.edit { it.clear() } }
        launch()
        waitForText("允许")
        compose.onNode(hasText("允许")).performClick()
        waitMain { runBlocking { privacy.store.first() } }
        waitForText(LOGIN_TEXT)
    }

    @Test
    fun theKeepAliveServiceRunsWhileSignedIn() {
        val phone = newPhone()
        server.createUser(phone, "secret")
        signIn(phone)
        waitMain { shadowOf(app).peekNextStartedService() != null }
        assertEquals(KeepAliveForegroundService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        runBlocking { get<AuthRepository>(component.provideAuthRepositoryProvider).logout() }
        var stopped: Intent? = null
        waitMain { shadowOf(app).nextStoppedService.also { stopped = it } != null }
        assertEquals(KeepAliveForegroundService::class.java.name, stopped?.component?.className)
    }

    companion object {
        // Texts only the sign-in screen and the guide home show.
        const val LOGIN_TEXT = "忘记密码"
        const val GUIDE_HOME_TEXT = "周报魔法师"
    }
}
