package app.profile

import android.app.Application
import com.obmevio.kxmysc.android.core.network.dto.SquarePostPublishReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 94: the square feed pages by ten; scrolling to the end loads the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquareFeedPagingTest : ProfileGraphTest() {
    @Test
    fun loadMoreAppendsTheNextPage() = runBlocking {
        server.createUser("13800000081", "secret")
        g.signIn("13800000081")
        repeat(11) { i ->
            g.net.apiCaller.requireData { g.squarePostApi.publish(SquarePostPublishReq("post $i", emptyList())) }
            server.auditPost(g.net.apiCaller.requireData { g.squarePostApi.myPage(-1, null) }.first().id, approved = true)
        }
        val feed = g.keep(SquarePostViewModel(g.net.apiCaller, g.squarePostApi, g.net.config, g.net.authStore))
        feed.refresh()
        waitMain { !feed.state.value.loading }
        assertEquals(10, feed.state.value.list.size)
        feed.loadMore()
        waitMain { !feed.state.value.loadingMore }
        assertEquals(11, feed.state.value.list.map { it.id }.distinct().size)
        assertEquals(false, feed.state.value.hasMore)
    }
}
