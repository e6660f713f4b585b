package app.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.update.AppUpdateInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N12: the update check against the server's manifest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTest {
    private val server = KxServer().start()
    private val net = NetGraph(ApplicationProvider.getApplicationContext(), server)

    @After
    fun tearDown() {
        net.close()
        server.shutdown()
    }

    @Test
    fun offersOnlyANewerBuildWithAnApk() = runBlocking {
        val apk = server.httpUrl + "files/kx.apk"
        server.publishManifest(9, "1.0.9", apk, listOf(" 修复问题 ", " "), forceUpdate = true)
        assertEquals(AppUpdateInfo("1.0.9", apk, listOf("修复问题"), true), net.updateRepository.checkForUpdate())

        server.publishManifest(8, "1.0.8", apk)
        assertNull(net.updateRepository.checkForUpdate())
        server.publishManifest(10, null, " ")
        assertNull(net.updateRepository.checkForUpdate())
    }
}
