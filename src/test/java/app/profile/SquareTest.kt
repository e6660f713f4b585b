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

/** Jobs 97, 94 and 95: a square post with an image is published, shows in the feed and is liked. */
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

        // 94, 95: once approved it shows in the feed with its image, and a like counts
        server.auditPost(mine.id, approved = true)
        val feed = g.keep(SquarePostViewModel(g.net.apiCaller, g.squarePostApi, g.net.config, g.net.authStore))
        feed.refresh()
        waitMain { !feed.state.value.loading }
        val post = feed.state.value.list.single()
        assertEquals(mine.id, post.id)
        assertTrue(post.images.single().endsWith(uploaded.originUrl.substringAfterLast('/')))
        toggleLikeCoroutine2(feed, post.id)
        assertEquals(1 to true, feed.state.value.list.single().let { it.likeCount to it.liked })
        assertEquals(1, g.net.apiCaller.requireData { g.squarePostApi.page(null, null) }.single().likeCount)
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
