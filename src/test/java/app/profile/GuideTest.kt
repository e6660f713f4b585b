package app.profile

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.chat.Peer
import app.chat.Peer.Companion.newPhone
import app.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The guide tab: the weekly report shows the server's text; the other AI tools (high-EQ phrasing,
 * meeting summary, leave note, interview coach, warm-hollow chat); and, opened from the guide home
 * of MainActivity, the emotion shredder, the food picker and the white-noise player.
 */
@RunWith(RobolectricTestRunner::class)
class GuideTest : AppTest() {
    private fun start() = newPhone().let { Peer(server, it); signIn(it); launch() }

    @Test
    fun theWeeklyReportShowsTheServersText() {
        val vm = viewModel(start(), AiAssistantViewModel::class.java)
        vm.generate(WeeklyReportCall(vm, "本周工作内容：发版\n遇到的问题：无\n下周计划：休假", "FORMAL"))
        waitMain { !vm.state.value.loading && vm.state.value.output.isNotEmpty() }
        assertEquals(null, vm.state.value.error)
        assertTrue(vm.state.value.output, vm.state.value.output.contains("发版"))
    }

    /** Opens the guide home's [tool]. */
    private fun openTool(tool: String) {
        waitForText("周报魔法师")
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(tool))
        compose.onAllNodes(hasText(tool)).onFirst().performClick()
    }

    @Test
    fun aNoteDraggedIntoTheShredderIsShredded() {
        start()
        openTool("情绪碎纸机")
        waitForText("把纸条拖进碎纸机")
        compose.onNode(hasSetTextAction()).performTextInput("又要加班")
        compose.onNode(hasSetTextAction()).performTouchInput { swipeDown(centerY, centerY + 800f) }
        waitForText("风已经把烦恼卷走啦")
    }

    @Test
    fun theFoodPickerDrawsADish() {
        start()
        openTool("今天吃什么")
        compose.onNode(hasText("✨ 点击抽取食运")).performClick()
        // The shuffle's six 80 ms steps run on the compose clock.
        compose.mainClock.advanceTimeBy(1_000)
        waitForText("✨ 再抽一次")
        val dishes = listOf("火锅", "麻辣烫", "牛肉面", "寿司", "饺子", "烤肉", "沙拉", "披萨", "煲仔饭")
        assertEquals(1, dishes.count { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() })
    }

    @Test
    fun theWhiteNoiseToolPlaysTheSelectedSoundAndPauses() {
        // Robolectric's player decodes nothing: it is told each data source lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        start()
        openTool("摸鱼白噪音")
        waitForText("播放")
        compose.onAllNodes(hasText("播放")).onFirst().performClick()
        waitForText("暂停")
        compose.onAllNodes(hasText("暂停")).onFirst().performClick()
        waitForText("播放")
    }

    @Test
    fun eachOtherAiToolAsksItsOwnEndpoint() {
        val vm = viewModel(start(), AiAssistantViewModel::class.java)
        fun output(call: suspend () -> com.obmevio.kxmysc.android.core.network.ApiResponse<com.obmevio.kxmysc.android.core.network.api.AiContentResponse>): String {
            vm.resetState()
            vm.generate(call)
            waitMain { !vm.state.value.loading && (vm.state.value.output.isNotEmpty() || vm.state.value.error != null) }
            assertEquals(null, vm.state.value.error)
            return vm.state.value.output
        }
        assertTrue(output { vm.highEq("明天见", 1) }.startsWith("哈哈，")) // high-EQ phrasing
        assertTrue(output(MeetingSummaryRequest(vm, "下周完成发版。")).startsWith("会议纪要")) // meeting summary
        assertTrue(output(LeaveNoteCall(vm, "身体不适")).contains("因身体不适")) // leave note
        assertTrue(output(InterviewCoachCall(vm, "做过支付系统。")).startsWith("面试准备建议")) // interview coach
        assertTrue(output(vm.SendChatRequestTask(listOf(mapOf("role" to "user", "content" to "睡不着")))).isNotBlank()) // warm-hollow chat
    }
}
