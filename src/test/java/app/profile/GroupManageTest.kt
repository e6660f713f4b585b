package app.profile

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 87, 88 and 83: invite a friend into my group, make him an admin, rename the group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupManageTest : ProfileGraphTest() {
    private val chat get() = g.chat

    @Test
    fun inviteMakeAdminAndRename() = runBlocking {
        val amy = server.createUser("13800000041", "secret", nickName = "Amy")
        val bob = server.createUser("13800000042", "secret", nickName = "Bob")
        g.befriend("13800000041", amy, "13800000042", bob)
        val groupId = g.net.apiCaller.requireData { chat.groupApi.create(mapOf("name" to "Owls")) }.id

        // 87: Bob is listed as a friend not yet in the group; checking him and inviting adds him
        val invite = g.keep(GroupViewModel3(g.net.apiCaller, chat.groupApi, chat.friendApi, g.net.config))
        invite.load(groupId)
        waitMain { !invite.state.value.loading }
        assertEquals(listOf(bob to false), invite.state.value.friends.map { it.id to it.alreadyInGroup })
        var done = false
        SendInviteAction({ done = true }, invite, groupId, arrayListOf(bob))()
        assertTrue(done)
        assertTrue(invite.areAllActiveMembers(groupId, listOf(bob)))

        // 88: the owner sees Bob among the members and makes him an admin
        val manage = g.keep(GroupMemberViewModel(g.net.apiCaller, chat.groupApi, g.net.authStore, g.net.config))
        manage.load(groupId)
        waitMain { !manage.state.value.loading && manage.state.value.members.size == 2 }
        assertEquals(setOf(bob), manage.loadMemberIds("Bob"))
        GroupAdminUpdater(manage, manage.state.value, listOf(bob))()
        manage.load(groupId)
        waitMain { !manage.state.value.loading && manage.state.value.members.single { it.userId == bob }.isManager }

        // 83: the edit page loads the group, and saving stores the new name
        val edit = g.keep(AccountViewModel(g.net.apiCaller, g.net.userApi, chat.groupApi, chat.uploadApi, g.net.authStore))
        LoadGroupDetailContinuation(edit, groupId)()
        assertTrue(edit.state.value.canManage)
        edit.saveGroupInfo(edit.state.value.copy(name = " Night owls "))
        assertEquals("修改树洞信息成功", edit.state.value.savedNotice)
        assertEquals("Night owls", g.net.apiCaller.requireData { chat.groupApi.findById(groupId) }.name)
    }
}
