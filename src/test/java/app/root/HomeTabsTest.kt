package app.root

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import app.chat.Peer
import app.start.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home tabs as a user reaches them from MainActivity: the guide home's header draws my avatar
 * (job 12); on the square feed a pull refreshes and its indicator goes (job 94), and ✎ 发布 opens
 * the create page (job 97).
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest : AppTest() {
    private fun openSquare() {
        waitForText("广场")
        compose.onAllNodes(hasText("广场")).onFirst().performClick()
    }

    /** Job 12: beside my name, the avatar (with no picture yet, its initial). */
    @Test
    fun theGuideHomeHeaderDrawsMyAvatar() {
        server.createUser("13800001311", "secret", nickName = "阿木")
        signIn("13800001311")
        launch().use {
            waitForText("阿木")
            compose.onNode(hasText("阿")).assertExists()
        }
    }

    /** Job 94: after a pull the feed reloads and the indicator goes back (its arrow at 0). */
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

    /** Job 97: ✎ 发布 on the feed opens the create page. */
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
