package app.profile

import android.app.Application
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Job 102: the my-leaf QR card is saved as a PNG into the shared images and "保存成功" is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrSaveTest {
    private val server = KxServer().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val g = ProfileGraph(context, server)

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    @Test
    fun savingTheQrCardWritesAPngAndReportsSuccess() = runBlocking {
        val vm = g.keep(UserViewModel(g.net.apiCaller, g.net.userApi, g.net.config))
        val event = async(start = CoroutineStart.UNDISPATCHED) { vm.events.first() }
        SaveBitmapJob(vm, context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).run()
        assertEquals("保存成功", event.await())
        val insert = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString("mime_type"))
    }
}
