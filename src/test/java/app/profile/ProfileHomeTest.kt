package app.profile

import android.app.Application

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 100: the profile home shows the signed-in user's name and counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileHomeTest : ProfileGraphTest() {
    private fun homeViewModel() = g.keep(
        ProfileHomeViewModel(
            g.net.apiCaller, g.net.userApi, g.chat.groupApi, g.chat.friendApi, g.net.config, g.net.authRepository,
            g.net.authStore, g.chat.friendRequestEvents, g.squareNoticeApi, g.chat.noticeStore,
        )
    )

    @Test
    fun profileHomeShowsTheSignedInUsersCounts() = runBlocking {
        val amy = server.createUser("13800000011", "secret", nickName = "Amy")
        server.createUser("13800000012", "secret", nickName = "Bob")
        g.signIn("13800000012")
        g.chat.friendApi.requestApply(mapOf("friendId" to amy, "remark" to "hi"))
        g.signIn("13800000011")
        g.chat.groupApi.create(mapOf("name" to "Amy's hollow", "memberLimit" to 500))

        val vm = homeViewModel()
        ProfileHomeLoader(vm).load()
        FriendRequestCountLoader(vm).load()
        val state = vm.uiState.value
        assertEquals(false, state.loading)
        assertEquals(null, state.error)
        assertEquals(amy, state.userId)
        assertEquals("Amy", state.displayName)
        assertEquals("13800000011", state.account)
        assertEquals(1, state.groupCount)
        assertEquals(0, state.friendCount)
        assertEquals(1, state.friendRequestCount)
        assertEquals("初级体验官", state.rankTitle)
    }

    @Test
    fun aFriendRequestSignalReloadsThePendingCount() = runBlocking {
        server.createUser("13800000011", "secret")
        g.signIn("13800000011")
        val vm = homeViewModel()
        vm.mutableUiState.value = vm.uiState.value.copy(friendRequestCount = 5)
        waitMain { g.chat.friendRequestEvents.events.subscriptionCount.value > 0 }
        g.chat.friendRequestEvents.events.tryEmit(Unit)
        waitMain { vm.uiState.value.friendRequestCount == 0 }
    }
}
