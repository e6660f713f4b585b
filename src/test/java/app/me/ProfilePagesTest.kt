package app.me

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.prefs.AuthStore
import app.profile.AppUpdateViewModel
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile tab's pages as a user reaches them from MainActivity: deleting my account on 账号与安全
 * (job 9), saving my info (101), a system notice whose detail is an outside link (108), the dress-up
 * centre's form (113) and 关于's update check (115).
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePagesTest : AppTest() {
    /** Scrolls to the first node showing exactly [text] and taps it. */
    private fun tap(text: String) {
        waitForText(text)
        val node = compose.onAllNodes(hasText(text)).onFirst()
        // Scrolled into view where it lies in a scrolling list.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** Signs [phone] in, starts MainActivity and opens the profile tab, then runs [body] with my id. */
    private fun onProfileTab(phone: String, body: (ActivityScenario<MainActivity>, Long) -> Unit) {
        server.createUser(phone, "secret")
        val me = signIn(phone)
        launch().use {
            tap("我的")
            body(it, me)
        }
    }

    @Test
    fun deletingMyAccountClosesItOnTheServerAndLeavesMeAtTheLogin() {
        onProfileTab("13717000005") { _, me ->
            // A push client id the server holds for me.
            Peer(server, "13717000005", me).call("POST", "/user/reportCid?cid=cid-9")
            tap("账号与安全")
            tap("注销账号")
            tap("确认注销")
            waitForText("忘记密码")
            assertNull(server.reportedCid(me))
            assertNull(runBlocking { get<AuthStore>(component.authStoreProvider).store.first() })
            // The account can no longer sign in.
            assertTrue(runCatching { Peer(server, "13717000005", me) }.isFailure)
        }
    }

    @Test
    fun savingMyInfoStoresTheNewNicknameOnTheServer() = onProfileTab("13717000001") { _, me ->
        tap("个人资料")
        waitForText("13717000001")
        compose.onNode(hasSetTextAction() and hasText("用户13717000001")).performTextReplacement("小树叶")
        tap("保存")
        waitForText("修改成功")
        val user = Peer(server, "13717000002").call("GET", "/user/find/$me") as Map<*, *>
        assertEquals("小树叶", user["nickName"])
    }

    @Test
    fun backFromANoticesOutsideLinkStaysOnTheNoticeAndTheNextBackLeavesIt() {
        server.sendSystemMessage("活动公告", externLink = server.httpUrl + "event.html")
        onProfileTab("13717000003") { _, _ ->
            tap("系统通知")
            tap("活动公告")
            // The link opens by itself once; the web page's 返回 is a text button.
            tap("返回")
            waitForText("打开链接")
            // Time for the notice's reload to come back (it used to open the link again).
            repeat(10) { Thread.sleep(100); compose.waitForIdle() }
            assertTrue(compose.onAllNodes(hasText("返回")).fetchSemanticsNodes().isEmpty())
            compose.onNode(hasContentDescription("返回")).performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("打开链接")).fetchSemanticsNodes().isEmpty() }
            waitForText("系统通知")
        }
    }

    @Test
    fun onTheDressUpPageATapOnTheAvatarOpensTheImagePicker() = onProfileTab("13717000004") { scenario, _ ->
        tap("装扮")
        tap("头像")
        scenario.onActivity {
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(it).nextStartedActivityForResult?.intent?.action)
        }
    }

    @Test
    fun theUpdateCheckOnAboutSaysItIsTheLatestOrOffersTheNewerVersion() {
        launch().use { scenario ->
            // 关于's view model, from MainActivity's factory; its answers, as the page collects them.
            val about = viewModel(scenario, AppUpdateViewModel::class.java)
            val events = Collections.synchronizedList(mutableListOf<Any?>())
            val collector = CoroutineScope(Dispatchers.Unconfined)
            collector.launch { about.updateEventsFlow.collect { events.add(it) } }
            server.publishManifest(8, "1.0.8", server.httpUrl + "kx.apk")
            about.checkUpdate()
            waitMain(20) { "已是最新版本" in events }
            server.publishManifest(9, "2.0.0", server.httpUrl + "kx.apk", listOf("更快的树洞"))
            about.checkUpdate()
            waitMain(20) { about.updateInfo.value?.versionName == "2.0.0" }
            server.publishManifest(8, "1.0.8", server.httpUrl + "kx.apk")
            collector.cancel()
        }
    }
}
