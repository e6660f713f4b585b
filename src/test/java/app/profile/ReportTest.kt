package app.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 109-111: report a user, see the report under "processing" in my reports, open its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportTest : ProfileGraphTest() {
    @Test
    fun reportShowsInHistoryAndDetail() {
        server.createUser("13800000041", "secret")
        val bob = server.createUser("13800000042", "secret", nickName = "Bob")
        g.signIn("13800000041")

        val form = g.keep(ComplaintImageViewModel(ApplicationProvider.getApplicationContext(), g.net.apiCaller, g.complaintApi, g.chat.uploadApi))
        form.ensureTargetAccess(1, bob, "Bob")
        form.submit()
        assertEquals("请选择举报类型", form.state.value.error)
        form.selectReason(5)
        form.submit()
        waitMain { form.state.value.submitDone }

        val history = g.keep(ComplaintViewModel2(g.net.apiCaller, g.complaintApi))
        kotlinx.coroutines.runBlocking { loadRecordsAction(history) }
        val report = history.state.value.processing.single()
        assertEquals("Bob" to 5, report.targetName to report.type)
        assertEquals("举报类型：广告 / 垃圾信息", report.content)

        val detail = g.keep(ComplaintViewModel(g.net.apiCaller, g.complaintApi))
        detail.submitComplaint(report.id)
        waitMain { detail.state.value.detail != null }
        assertEquals(1, detail.state.value.detail?.status)
    }
}
