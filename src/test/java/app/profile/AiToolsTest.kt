package app.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Job 13 (and the guide's other text tools): the AI view model shows the server's text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiToolsTest {
    private val server = KxServer().start()
    private val g = ProfileGraph(ApplicationProvider.getApplicationContext(), server)

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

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
