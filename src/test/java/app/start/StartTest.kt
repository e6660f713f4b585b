package app.start

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.di.ApplicationComponentImpl
import app.prefs.loginDataStore
import app.prefs.privacyDataStore
import app.prefs.PrivacyStore
import com.obmevio.kxmysc.android.App
import com.obmevio.kxmysc.android.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule

/** N3: App then MainActivity start on "login" for a new install and on the guide home for a stored session. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun startsOn(text: String) {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun startRouteIsLoginForANewInstallAndGuideHomeForAStoredSession() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>() as App
        // The DataStores live as long as the test JVM: start from a new install's empty ones.
        app.loginDataStore.edit { it.clear() }
        app.privacyDataStore.edit { it.clear() }
        startsOn(LOGIN_TEXT)

        val component = app.generatedComponent() as ApplicationComponentImpl
        StartApp.server.createUser("13900000031", "secret1")
        (component.provideAuthRepositoryProvider.get() as AuthRepository).login("13900000031", "secret1")
        app.privacyDataStore.edit { it[PrivacyStore.acceptedKey] = true }
        startsOn(GUIDE_HOME_TEXT)
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StartApp.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = StartApp.stopServer()

        // Texts only the sign-in screen and the guide home show.
        const val LOGIN_TEXT = "忘记密码"
        const val GUIDE_HOME_TEXT = "周报魔法师"
    }
}
