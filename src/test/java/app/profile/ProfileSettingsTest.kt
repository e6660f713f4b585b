package app.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 112, 107 and 108: turn teen mode on with a PIN (kept for the next visit); read a system notice and its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSettingsTest : ProfileGraphTest() {
    @Test
    fun teenModePinIsKept() {
        val me = server.createUser("13800000061", "secret")
        g.signIn("13800000061")
        val teen = g.keep(TeenModeViewModel(ApplicationProvider.getApplicationContext(), g.net.authStore))
        waitMain { teen.uiState.value.userId == me }
        teen.onToggleTeenMode(true)
        teen.onPinSubmitted(2, "1234")
        teen.onPinSubmitted(3, "1235")
        assertEquals("密码不一致，请重新设置", teen.uiState.value.toast)
        teen.onPinSubmitted(3, "1234")
        assertTrue(teen.uiState.value.modeEnabled)
        teen.applyDailyLimit(90)

        val again = g.keep(TeenModeViewModel(ApplicationProvider.getApplicationContext(), g.net.authStore))
        waitMain { again.uiState.value.modeEnabled }
        assertEquals(90 to "1234", again.uiState.value.dailyLimitMinutes to again.uiState.value.guardianPin)
    }

    @Test
    fun systemNoticeAndDetail() {
        server.createUser("13800000062", "secret")
        g.signIn("13800000062")
        val id = server.sendSystemMessage("维护通知", intro = "今晚维护", html = "<p>22:00 停服</p>")
        val list = g.keep(MessageViewModel(g.net.apiCaller, g.chat.messageApi))
        runBlocking { SystemMessageLoader2(list)(this) }
        assertEquals(listOf("维护通知"), list.state.value.notices.map { it.title })

        val detail = g.keep(ChatHistoryViewModel(g.net.apiCaller, g.chat.messageApi))
        launchGroupJob(detail, id, "维护通知", list.state.value.notices.single().sendTime ?: 0L)
        waitMain { !detail.state.value.loading }
        assertEquals("<p>22:00 停服</p>", detail.state.value.richHtml)
    }
}
