package app.me

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.prefs.AuthStore
import app.profile.AppUpdateViewModel
import app.start.AppTest
import app.websocket.Tick
import app.websocket.WsClient
import app.websocket.WsEvent
import com.obmevio.kxmysc.android.MainActivity
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile tab's pages as a user reaches them from MainActivity: 关于's user agreement and
 * privacy policy, deleting my account on 账号与安全, 账号与安全's four pages, saving my info, a system
 * notice whose detail is an outside link, the dress-up centre's form, 联系客服 copying the support
 * number, 关于's update check and its version pill's long press, and the outside link's web page.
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

    /** Goes back as the system back button does. */
    private fun back(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun aboutOpensTheUserAgreementAndThePrivacyPolicy() = onProfileTab("13717000005") { scenario, _ ->
        tap("关于")
        // The page's update check ends with a message at the root, and a newer message replaces
        // the one shown: the long press waits for it, so the developer menu's message comes last.
        waitMain { listOf("已是最新版本", "检查失败，请稍后重试").any { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
        // A long press on the version pill shows the developer menu's message at the root.
        compose.onNode(hasText("1.0.5")).performTouchInput { longClick() }
        waitForText("开发者菜单已激活")
        // The update check's message shows over the page's foot, where the links would be scrolled
        // to: the page is scrolled to its end, which brings them above it.
        val page = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("用户协议")))
        waitForText("协议与隐私")
        page.performTouchInput { swipeUp() }
        tap("用户协议")
        waitForText("一、特别提示")
        back(scenario)
        waitForText("协议与隐私")
        page.performTouchInput { swipeUp() }
        tap("隐私政策")
        waitForText("我们收集账号信息")
    }

    @Test
    fun accountSecurityOpensItsFourPages() = onProfileTab("13717000006") { scenario, _ ->
        tap("账号与安全")
        // Each row's page, by a text that only that page shows.
        for ((row, page) in listOf("修改密码" to "确认新密码", "更改手机号" to "确认更换", "青少年模式" to "独立 4 位密码", "黑名单" to "黑名单为空")) {
            tap(row)
            waitForText(page)
            back(scenario)
            waitForText("注销账号")
        }
    }

    @Test
    fun customerServiceCopiesTheSupportNumber() = onProfileTab("13717000007") { _, _ ->
        tap("联系客服")
        tap("复制客服号 666666")
        waitForText("客服号已复制")
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("666666", clipboard.primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun aNoticesLinkLoadsInTheWebPageUnderTheNoticesTitle() {
        val link = server.httpUrl + "pages/offer.html?from=notice"
        server.sendSystemMessage("周年活动", externLink = link)
        onProfileTab("13717000008") { scenario, _ ->
            tap("系统通知")
            tap("周年活动")
            // The web page's title bar: its 返回 text button beside the notice's title.
            waitMain { compose.onAllNodes(hasText("周年活动") and hasAnySibling(hasText("返回"))).fetchSemanticsNodes().isNotEmpty() }
            fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }
            lateinit var web: WebView
            scenario.onActivity { web = it.window.decorView.webView()!! }
            assertEquals(link, shadowOf(web).lastLoadedUrl)
            // The spinner shows until the page has loaded (Robolectric's WebView loads nothing).
            val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
            compose.onNode(spinner).assertExists()
            scenario.onActivity { shadowOf(web).webViewClient.onPageFinished(web, link) }
            compose.onNode(spinner).assertDoesNotExist()
        }
    }

    @Test
    fun deletingMyAccountClosesItOnTheServerAndLeavesMeAtTheLogin() {
        onProfileTab("13717000009") { _, me ->
            // A push client id the server holds for me.
            Peer(server, "13717000009", me).call("POST", "/user/reportCid?cid=cid-9")
            tap("账号与安全")
            tap("注销账号")
            // A deletion is no expired session: the socket is logged out before the session goes,
            // so no Tick (the expiry notice's cue, sent before a logout of its own) comes.
            val ws = get<WsClient>(component.wsClientProvider)
            val events = Collections.synchronizedList(mutableListOf<WsEvent>())
            val collector = CoroutineScope(Dispatchers.Unconfined).launch { ws.events.collect { events.add(it) } }
            tap("确认注销")
            waitForText("忘记密码")
            waitMain { ws.loggedOut }
            assertFalse(Tick in events)
            collector.cancel()
            assertNull(server.reportedCid(me))
            assertNull(runBlocking { get<AuthStore>(component.authStoreProvider).store.first() })
            // The account can no longer sign in.
            assertTrue(runCatching { Peer(server, "13717000009", me) }.isFailure)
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
            waitMain(10) { compose.onAllNodes(hasText("打开链接")).fetchSemanticsNodes().isEmpty() }
            waitForText("系统通知")
        }
    }

    @Test
    fun onTheDressUpPageATapOnTheAvatarOpensTheImagePickerAndABackedOutPickKeepsTheChosenOne() = onProfileTab("13717000004") { scenario, _ ->
        tap("装扮")
        tap("头像")
        scenario.onActivity {
            val pick = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick?.intent?.action)
            shadowOf(it).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        }
        waitMain { compose.onAllNodes(hasContentDescription("头像")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("头像")).performClick()
        scenario.onActivity {
            shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        }
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodes(hasContentDescription("头像")).fetchSemanticsNodes().size)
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
