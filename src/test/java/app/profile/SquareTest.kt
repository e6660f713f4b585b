package app.profile

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Job 97 (and 95): a square post with an image is published, then liked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquareTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = KxServer().start()
    private val g = ProfileGraph(context, server)

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    private fun picture(): Uri {
        val file = File(context.cacheDir, "picked.png")
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        return Uri.fromFile(file)
    }

    @Test
    fun publishAPostWithAnImage() = runBlocking {
        server.createUser("13800000051", "secret")
        g.signIn("13800000051")
        val editor = g.keep(PostImageViewModel(g.chat.uploadApi, g.squarePostApi))
        val image = PostCreateImageItem(picture())
        editor.state.value = editor.state.value.copy(content = "雨后的森林", images = listOf(image))
        assertEquals(false, editor.state.value.canSubmit)
        editor.upload(context, image)
        val uploaded = editor.state.value.images.single()
        assertEquals(false, uploaded.uploading)
        assertEquals(40 to 30, uploaded.width to uploaded.height)
        assertTrue(editor.state.value.canSubmit)

        var published = false
        PublishSquarePostAction(editor, editor.state.value) { published = true }()
        assertTrue(published)
        val mine = g.net.apiCaller.requireData { g.squarePostApi.myPage(-1, null) }.single()
        assertEquals("雨后的森林", mine.content)
        assertEquals(uploaded.originUrl, mine.images!!.single().originUrl)
    }

    @Test
    fun anImageThatCannotBeReadLeavesTheDraft() = runBlocking {
        server.createUser("13800000052", "secret")
        g.signIn("13800000052")
        val editor = g.keep(PostImageViewModel(g.chat.uploadApi, g.squarePostApi))
        val missing = PostCreateImageItem(Uri.fromFile(File(context.cacheDir, "gone.png")))
        editor.state.value = editor.state.value.copy(images = listOf(missing))
        editor.upload(context, missing)
        assertTrue(editor.state.value.images.isEmpty())
    }
}
