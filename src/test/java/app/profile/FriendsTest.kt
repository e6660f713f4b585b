package app.profile

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 53-56: search a user, send a friend request, see it in the request list, approve it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsTest : ProfileGraphTest() {
    private val chat get() = g.chat

    private fun searchViewModel() = g.keep(FriendSearchViewModel(g.net.apiCaller, g.net.userApi, chat.db.friendDao(), g.net.config))

    @Test
    fun searchApplyListAndApprove() = runBlocking {
        val amy = server.createUser("13800000021", "secret", nickName = "Amy")
        val bob = server.createUser("13800000022", "secret", nickName = "Bobby")
        g.signIn("13800000021")

        // 53: the search finds the registered user (not yet a friend)
        val search = searchViewModel()
        search.onQueryChanged("Bobby")
        waitMain { search.uiState.value.users.isNotEmpty() }
        val hit = search.uiState.value.users.single()
        assertEquals(bob, hit.id)
        assertEquals("Bobby", hit.nickName)
        assertEquals(false, hit.isFriend)

        // 54: the apply screen loads the target and the own name into the greeting, then sends
        val apply = g.keep(
            FriendViewModel(g.net.apiCaller, chat.friendApi, g.net.userApi, g.net.config, chat.db, chat.contactSync, chat.friendRequestEvents)
        )
        FriendRequestSender(apply, bob).send()
        waitMain { apply.state.value.targetNickName == "Bobby" && apply.state.value.message == "你好，我是Amy，想加你为好友~" }
        apply.mutableState.value = apply.state.value.copy(remark = "B")
        FriendApplyAction(apply, apply.state.value).perform()
        assertEquals(false, apply.state.value.sending)
        assertEquals(null, apply.state.value.error)

        // 55: the request shows in Bob's received list, with the greeting and the remark name
        g.signIn("13800000022")
        val list = g.keep(
            FriendApplyViewModel(g.net.apiCaller, chat.friendApi, g.net.authStore, g.net.config, chat.friendRequestEvents, chat.contactSync)
        )
        list.refresh()
        waitMain { !list.state.value.loading }
        val request = list.state.value.received.single()
        assertEquals(amy, request.peerId)
        assertEquals("Amy", request.peerNickName)
        assertEquals("你好，我是Amy，想加你为好友~\n备注名：B", request.remark)
        assertTrue(list.state.value.sent.isEmpty())

        // 56: approving removes it and syncs the new friend into the local table
        list.approveFriendRequest(request.id)
        assertTrue(list.state.value.received.isEmpty())
        assertEquals(null, list.state.value.error)
        assertEquals(listOf(amy), chat.db.friendDao().observeFriends().first().map { it.id })
        val again = searchViewModel()
        again.onQueryChanged("Amy")
        waitMain { again.uiState.value.users.isNotEmpty() }
        assertEquals(true, again.uiState.value.users.single().isFriend)
    }
}
