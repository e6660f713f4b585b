package app.root

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home tabs as a user reaches them from MainActivity: the guide home's header draws my avatar;
 * the mailbox's buttons open friend search, group search, group creation, the square and the
 * profile; on the square feed a pull refreshes and its indicator goes, a post's image opens in a
 * preview, and ✎ 发布 opens the create page.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest : AppTest() {
    private fun openSquare() = openTab("广场")

    private fun openTab(tab: String) {
        waitForText(tab)
        compose.onAllNodes(hasText(tab)).onFirst().performClick()
    }

    /** Taps the button with [text], waits for [shown] and, with [scenario], goes back. */
    private fun opens(text: String, shown: String, scenario: ActivityScenario<MainActivity>? = null) {
        waitForText(text)
        compose.onNode(hasText(text) and hasClickAction()).performClick()
        waitForText(shown)
        scenario?.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    /** Beside my name, the avatar (with no picture yet, its initial). */
    @Test
    fun theGuideHomeHeaderDrawsMyAvatar() {
        server.createUser("13800001311", "secret", nickName = "阿木")
        signIn("13800001311")
        launch().use {
            waitForText("阿木")
            compose.onNode(hasText("阿")).assertExists()
        }
    }

    /** With no conversation yet, each of the mailbox's buttons opens its page. */
    @Test
    fun theMailboxButtonsOpenTheirPages() {
        server.createUser("13800001315", "secret")
        signIn("13800001315")
        launch().use {
            openTab("信箱")
            opens("找倾听者", "搜索昵称/用户名", it)
            opens("找树洞", "输入树洞号", it)
            opens("建树洞", "树洞名称", it)
            opens("去广场看看", "✎ 发布")
            openTab("信箱")
            waitForText("去广场看看")
            compose.onNode(hasText("我的") and hasAnySibling(hasText("去广场看看"))).performClick()
            waitForText("账号与安全")
        }
    }

    /** A tap on a post's image opens the preview, and a tap on the preview closes it. */
    @Test
    fun aPostsImageOpensInAPreview() {
        val images = listOf("a.png", "b.png").map { mapOf("originUrl" to server.httpUrl + it, "thumbUrl" to server.httpUrl + it) }
        Peer(server, "13800001316").call("POST", "/square/post/publish", mapOf("content" to "两张图", "images" to images))
        server.createUser("13800001317", "secret")
        signIn("13800001317")
        launch().use {
            openSquare()
            waitForText("两张图")
            compose.onAllNodes(hasContentDescription("post image"))[1].performClick()
            compose.onNode(isDialog()).assertExists()
            compose.onNode(isDialog()).performClick()
            compose.onNode(isDialog()).assertDoesNotExist()
        }
    }

    /** After a pull the feed reloads and the indicator goes back (its arrow at 0). */
    @Test
    fun aPullRefreshesTheSquareAndTheIndicatorGoes() {
        Peer(server, "13800001312").call("POST", "/square/post/publish", mapOf("content" to "第一条动态"))
        server.createUser("13800001313", "secret")
        signIn("13800001313")
        launch().use {
            openSquare()
            waitForText("第一条动态")
            compose.onNode(hasText("第一条动态")).performTouchInput { swipe(topCenter, topCenter + Offset(0f, 1500f), 400) }
            waitMain(20) {
                val indicators = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo), useUnmergedTree = true)
                    .fetchSemanticsNodes().map { it.config[SemanticsProperties.ProgressBarRangeInfo] }
                indicators.isNotEmpty() && indicators.all { it != ProgressBarRangeInfo.Indeterminate && it.current == 0f }
            }
        }
    }

    /** ✎ 发布 on the feed opens the create page. */
    @Test
    fun publishOpensTheCreatePage() {
        server.createUser("13800001314", "secret")
        signIn("13800001314")
        launch().use {
            openSquare()
            waitForText("发布")
            compose.onNode(hasText("✎ 发布")).performClick()
            waitForText("0/500")
        }
    }
}
