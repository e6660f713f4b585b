package app.profile

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 84, 85 and 86: the owner lists the members, mutes one and removes him. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMembersTest : ProfileGraphTest() {
    private val chat get() = g.chat

    @Test
    fun muteAndRemoveAMember() = runBlocking {
        val amy = server.createUser("13800000071", "secret", nickName = "Amy")
        val bob = server.createUser("13800000072", "secret", nickName = "Bob")
        g.befriend("13800000071", amy, "13800000072", bob)
        val groupId = g.net.apiCaller.requireData { chat.groupApi.create(mapOf("name" to "Owls")) }.id
        val invite = g.keep(GroupViewModel3(g.net.apiCaller, chat.groupApi, chat.friendApi, g.net.config))
        SendInviteAction({}, invite, groupId, arrayListOf(bob))()

        val vm = g.keep(GroupJoinViewModel(g.net.apiCaller, chat.groupApi, g.net.config, g.net.authStore))
        vm.loadGroup(groupId)
        waitMain { !vm.state.value.loading && vm.state.value.members.size == 2 }
        val member = vm.state.value.members.single { it.userId == bob }
        ReferenceInvoker(1, vm, GroupJoinViewModel::class.java, "openMemberActionDialog", "openMemberActionDialog(Lapp/profile/GroupMemberUi;)V", 0, 25)(member)
        assertEquals(bob, vm.state.value.actionDialogMember?.userId)
        vm.toggleMuted(member)
        waitMain { vm.state.value.members.singleOrNull { it.userId == bob }?.isMuted == true }
        assertEquals(null, vm.state.value.actionDialogMember)
        vm.removeMember(vm.state.value.members.single { it.userId == bob })
        waitMain { vm.state.value.operatingUserIds.isEmpty() && vm.state.value.members.none { it.userId == bob } }
        assertEquals(null, vm.state.value.actionError)
        assertTrue(g.net.apiCaller.requireData { chat.groupApi.members(groupId, 0L) }.none { it.userId == bob && it.quit != true })
    }
}
