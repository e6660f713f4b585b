package app.profile

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 60, 63 and 64: a friend's card loads, and pinning and muting the friend reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDetailTest : ProfileGraphTest() {
    private val chat get() = g.chat

    @Test
    fun pinAndMuteAFriend() = runBlocking {
        val amy = server.createUser("13800000091", "secret", nickName = "Amy")
        val bob = server.createUser("13800000092", "secret", nickName = "Bob")
        g.befriend("13800000091", amy, "13800000092", bob)
        chat.contactSync.syncAll()
        val vm = g.keep(ContactViewModel(g.net.apiCaller, g.net.userApi, chat.friendApi, g.blacklistApi, g.net.config, chat.db, chat.contactSync, chat.conversations))
        vm.loadUser(bob, true)
        waitMain { !vm.state.value.loading && vm.state.value.isFriend }
        assertEquals("Bob", ContactViewModel.displayName(vm.state.value))
        vm.saveTopState(vm.state.value, true)
        vm.saveDndState(vm.state.value, true)
        assertEquals(Triple(true, true, null), vm.state.value.let { Triple(it.isTop, it.isDnd, it.actionError) })
        val friend = g.net.apiCaller.requireData { chat.friendApi.list() }.single { it.id == bob }
        assertEquals(true to true, friend.isTop to friend.isDnd)
    }
}
