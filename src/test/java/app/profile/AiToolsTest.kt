package app.profile

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 13 (and the guide's other text tools): the AI view model shows the server's text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiToolsTest : ProfileGraphTest() {
    @Test
    fun weeklyReportReturnsTheServersText() {
        server.createUser("13800000041", "secret")
        g.signIn("13800000041")
        val vm = g.keep(AiAssistantViewModel(g.net.apiCaller, g.aiApi, g.net.config))
        vm.generate(WeeklyReportCall(vm, "本周工作内容：发版\n遇到的问题：无\n下周计划：休假", "FORMAL"))
        waitMain { !vm.state.value.loading && vm.state.value.output.isNotEmpty() }
        assertEquals(null, vm.state.value.error)
        assertTrue(vm.state.value.output, vm.state.value.output.contains("发版"))
        vm.resetState()
        assertEquals(AiToolUiState(), vm.state.value)
    }
}
