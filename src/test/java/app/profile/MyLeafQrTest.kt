package app.profile

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 102: my card carries my name and the scan link that finds me. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyLeafQrTest : ProfileGraphTest() {
    @Test
    fun myCardShowsMyNameAndScanLink() = runBlocking {
        val amy = server.createUser("13800000021", "secret", nickName = "Amy")
        g.signIn("13800000021")
        val vm = g.keep(UserViewModel(g.net.apiCaller, g.net.userApi, g.net.config))
        ScanProfileLoader(vm).load()
        val state = vm.mutableState.value
        assertEquals(false, state.loading)
        assertEquals("Amy", state.nickName)
        assertEquals(g.net.config.scanBaseUrl + "?scan=1&userId=$amy", state.scanUrl)
    }
}
