/*
 * Exercises the square against the test server: publishing with an uploaded image, the paged feed,
 * likes, the audit-status tabs of my posts and like notices. start creates the account that me
 * holds, and myPosts reads that account's posts back over HTTP, so start must run first. Posts are
 * made either through the editor's view model or directly by Peer calls. Audits and likes are
 * driven from the server side. State is read after direct coroutine calls or after waitMain.
 */
package app.profile

import android.net.Uri
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.chat.Peer.Companion.newPhone
import app.prefs.NoticeStore
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The square: publishing a post with an image, the feed (paged by ten), likes, my posts by audit
 * status and like notices (marked read), through the view models of MainActivity's factory.
 */
@RunWith(RobolectricTestRunner::class)
class SquareTest : AppTest() {
    /**
     * Set by start; myPosts and the direct publish calls need it.
     */
    private lateinit var me: Peer

    private fun start(): ActivityScenario<MainActivity> {
        val phone = newPhone()
        me = Peer(server, phone)
        signIn(phone)
        return launch()
    }

    /**
     * Reads the first page of my posts, with maxPageId=-1 as the starting page.
     */
    private fun myPosts() = (me.call("GET", "/square/post/my/page?maxPageId=-1") as List<*>).map { it as Map<*, *> }

    @Test
    fun aPostWithAnImageIsPublishedShownInTheFeedAndLiked(): Unit = runBlocking {
        val scenario = start()
        val file = File(app.cacheDir, "picked.png")
        // Writes a real 40 by 30 PNG into the cache, standing for the picked image.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        val editor = viewModel(scenario, PostImageViewModel::class.java)
        val image = PostCreateImageItem(Uri.fromFile(file))
        editor.state.value = editor.state.value.copy(content = "雨后的森林", images = listOf(image))
        // A draft whose image has not been uploaded cannot be submitted.
        assertEquals(false, editor.state.value.canSubmit)
        // Upload finishes before returning: the item then carries the file's size and is no longer
        // uploading.
        editor.upload(app, image)
        val uploaded = editor.state.value.images.single()
        assertEquals(false to (40 to 30), uploaded.uploading to (uploaded.width to uploaded.height))
        assertTrue(editor.state.value.canSubmit)

        var published = false
        // Publishing runs to completion, so the callback must already have set published.
        PublishSquarePostAction(editor, editor.state.value) { published = true }()
        assertTrue(published)
        val mine = myPosts().single()
        assertEquals("雨后的森林", mine["content"])

        // Once approved it shows in the feed with its image, and a like counts.
        server.auditPost((mine["id"] as Number).toLong(), approved = true)
        // The feed is loaded only after the server approved the post.
        val feed = viewModel(scenario, SquarePostViewModel::class.java)
        feed.refresh()
        waitMain { !feed.state.value.loading }
        val post = feed.state.value.list.single { it.id == mine["id"].let { id -> (id as Number).toLong() } }
        // The feed's image URL must end with the uploaded file's name; "…/x/abc.png" gives
        // "abc.png".
        assertTrue(post.images.single().endsWith(uploaded.originUrl.substringAfterLast('/')))
        // The like toggle runs to completion; both the local counts and the server's likeCount
        // must show one like.
        toggleLikeCoroutine2(feed, post.id)
        assertEquals(1 to true, feed.state.value.list.single { it.id == post.id }.let { it.likeCount to it.liked })
        assertEquals(1, (myPosts().single()["likeCount"] as Number).toInt())
    }

    @Test
    fun anImageThatCannotBeReadLeavesTheDraft(): Unit = runBlocking {
        val editor = viewModel(start(), PostImageViewModel::class.java)
        // This file is never written, so reading it fails.
        val missing = PostCreateImageItem(Uri.fromFile(File(app.cacheDir, "gone.png")))
        editor.state.value = editor.state.value.copy(images = listOf(missing))
        editor.upload(app, missing)
        // An image that cannot be read is taken out of the draft.
        assertTrue(editor.state.value.images.isEmpty())
    }

    @Test
    fun theFeedPagesByTenAndLoadMoreAppendsTheRest() {
        val scenario = start()
        // Posts are approved as they are published (the server reviews none here).
        val mine = (0 until 11).map { me.id(me.call("POST", "/square/post/publish", mapOf("content" to "post $it", "images" to emptyList<Any>()))) }
        val feed = viewModel(scenario, SquarePostViewModel::class.java)
        feed.refresh()
        waitMain { !feed.state.value.loading }
        // The first page holds ten.
        assertEquals(10, feed.state.value.list.size)
        feed.loadMore()
        waitMain { !feed.state.value.loadingMore }
        // Other tests of this class may have posted too: the feed holds mine and ends.
        assertTrue(feed.state.value.list.map { it.id }.containsAll(mine))
        // Appending must not repeat any post already shown.
        assertEquals(feed.state.value.list.size, feed.state.value.list.map { it.id }.distinct().size)
        assertEquals(false, feed.state.value.hasMore)
    }

    @Test
    fun myPostsAreFilteredByTheirAuditStatus() {
        val scenario = start()
        // Three posts; the middle one is rejected with a reason, the others stay approved.
        val ids = (1..3).map { me.id(me.call("POST", "/square/post/publish", mapOf("content" to "post $it", "images" to emptyList<Any>()))) }
        server.auditPost(ids[1], approved = false, reason = "违规")
        val vm = viewModel(scenario, ProfileMySquarePostsViewModel::class.java)
        // Switches the tab in state, reloads from the start and waits, then returns that tab's
        // posts.
        fun load(tab: Int): List<MyPostUi> {
            vm._state.value = vm.state.value.copy(tab = tab)
            vm.submit(reset = true)
            waitMain { !vm.state.value.loading }
            return vm.state.value.posts
        }
        // Tab -1 returns all three, tab 1 the two not rejected, and tab 2 only the rejected one
        // with its reason.
        assertEquals(ids.toSet(), load(-1).map { it.id }.toSet())
        assertEquals(setOf(ids[0], ids[2]), load(1).map { it.id }.toSet())
        assertEquals(listOf(ids[1] to "违规"), load(2).map { it.id to it.rejectReason })
    }

    @Test
    fun theLikeNoticesAreListedAndMarkedRead() {
        val scenario = start()
        val post = me.id(me.call("POST", "/square/post/publish", mapOf("content" to "今天摸鱼", "images" to emptyList<Any>())))
        server.auditPost(post, approved = true)
        // A second account's like creates the notice.
        Peer(server, newPhone()).call("POST", "/square/post/like/$post")
        val store = get<NoticeStore>(component.noticeStoreProvider)
        // Waits for the like notice to reach the local store as one unread.
        waitMain(30) { runBlocking { store.unreadCount.first() } == 1 }

        val vm = viewModel(scenario, SquareNoticeViewModel::class.java)
        // Loading the notices also marks them read, so both the server's count and the local one
        // drop to 0.
        runBlocking { NotificationLoadCoroutine(vm)(this) }
        assertEquals(listOf(post), vm.state.value.notices.map { it.postId })
        assertEquals(0, (me.call("GET", "/square/notice/unread/count") as Number).toInt())
        assertEquals(0, runBlocking { store.unreadCount.first() })
    }
}
