/*
 * Drives the group features against the test server: the signed-in account works through view
 * models taken from the launched scenario, and other members act through Peer HTTP calls. Tests
 * first build groups, applications and friendships on the server. Then they call a view model or
 * one of its coroutine helpers directly, wait on its state with waitMain or background, and
 * compare the result with what the server reports. activeMembers reads the server's member list to
 * confirm that joins really landed.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.chat.Peer.Companion.newPhone
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Groups ("hollows"): create, find by number, apply to join, edit, browse the members, invite, make
 * an admin and approve an application, through the view models of MainActivity's factory; the
 * other members act over HTTP. The group page's own entries, from the screen, are
 * app.group.GroupPageTest's.
 */
@RunWith(RobolectricTestRunner::class)
class GroupsTest : AppTest() {
    /**
     * Looked up from the component on each read; used to check the locally stored groups and
     * conversations.
     */
    private val db get() = get<KxAppDatabase>(component.provideDatabaseProvider)

    /**
     * Same as a plain account, but with a userName that defaults to the phone when none is given,
     * so only the creation test controls it.
     */
    private fun peer(nickName: String, userName: String? = null): Pair<Peer, String> {
        val phone = newPhone()
        return Peer(server, phone, server.createUser(phone, "secret", nickName = nickName, userName = userName ?: phone)) to phone
    }

    /**
     * Signs in before launching, so view models act for that account.
     */
    private fun start(phone: String): ActivityScenario<MainActivity> {
        signIn(phone)
        return launch()
    }

    /**
     * Fetches the full member list with version=0 and drops entries whose quit is true. Entries
     * with no quit flag count as active. Returns the remaining user ids as a set.
     */
    private fun activeMembers(owner: Peer, groupId: Long) =
        (owner.call("GET", "/group/members/$groupId?version=0") as List<*>).map { it as Map<*, *> }
            .filter { it["quit"] != true }.map { (it["userId"] as Number).toLong() }.toSet()

    @Test
    fun createAGroupAndFindItByItsNumber(): Unit = runBlocking {
        // The userName "amy" is what the default group name at the next check starts with.
        val (_, amyPhone) = peer("Amy", "amy")
        val scenario = start(amyPhone)

        // The form starts from the user's limits; creating stores the group and its mailbox stub.
        val create = viewModel(scenario, GroupChatViewModel::class.java)
        waitMain { create.uiState.value.name == "amy创建的树洞" }
        // A new account is offered a single member limit, 500.
        assertEquals(listOf(500), create.uiState.value.memberLimitOptions)
        // The notice is padded on purpose; the search result later shows it as "hi", so it is
        // trimmed on save.
        create.mutableUiState.value = create.uiState.value.copy(name = "Night owls", notice = " hi ")
        // The upsert coroutine is invoked by hand on the view model's own scope, and background
        // waits for it before createdGroupId is read.
        background { GroupUpsertCoroutine(create, create.uiState.value).invoke(create.viewModelScope) }
        // The !! makes the test fail at once if creating did not record an id.
        val groupId = create.uiState.value.createdGroupId!!
        assertEquals(null, create.uiState.value.error)
        assertEquals("Night owls", db.groupDao().observeGroups().first().single { it.id == groupId }.name)
        // The group's conversation id is the group id with a "g_" prefix; group 42 gives "g_42".
        assertEquals("Night owls", db.conversationDao().getById("g_$groupId")!!.title)

        // The search keeps digits only and finds the group by its number.
        val search = viewModel(scenario, GroupSearchViewModel::class.java)
        // The query "#42" becomes the keyword "42": everything but digits is dropped.
        search.onQueryChanged("#$groupId")
        assertEquals("$groupId", search.uiStateFlow.value.keyword)
        waitMain { search.uiStateFlow.value.groups.isNotEmpty() }
        assertEquals(groupId to "hi", search.uiStateFlow.value.groups.single().let { it.id to it.notice })
    }

    @Test
    fun aStrangerOpensAGroupAndApplies() {
        // Bob has no relation to Amy or her group, which is why he counts as a stranger.
        val (amy, _) = peer("Amy")
        val (_, bobPhone) = peer("Bob")
        val groupId = amy.createGroup("Owls")
        val scenario = start(bobPhone)

        val detail = viewModel(scenario, GroupRulesViewModel::class.java)
        detail.loadGroup(groupId, true)
        waitMain { !detail.state.value.loading && detail.state.value.name.isNotEmpty() }
        // A non-member is shown as quit and not as owner.
        assertEquals(true to false, detail.state.value.isQuit to detail.state.value.isOwner)
        // Applying is invoked directly in runBlocking, so the message and error can be checked
        // right after.
        runBlocking { GroupJoinApplier(detail, detail.state.value, groupId, "let me in").invoke() }
        assertEquals("已提交申请，等待审核", detail.state.value.applyMessage)
        assertEquals(null, detail.state.value.applyError)
        // The server's answer is only searched as text for the message, and that text is included
        // in the failure message.
        val pending = amy.call("GET", "/group/apply/list?userId=${amy.id}&current=1&size=20") as Any?
        assertTrue(pending.toString(), pending.toString().contains("let me in"))
    }

    @Test
    fun theOwnerApprovesAnApplication() {
        val (amy, amyPhone) = peer("Amy")
        val (bob, _) = peer("Bob")
        val groupId = amy.createGroup("Owls")
        // The application names the group by its number, which is its id as a string.
        bob.call("POST", "/group/apply", mapOf("groupNumber" to "$groupId", "applyMessage" to "let me in"))
        val scenario = start(amyPhone)

        val review = viewModel(scenario, GroupViewModel2::class.java)
        // Loads the pending tab; the handled application is later looked for in the processed tab.
        review.reload(false)
        waitMain { review.state.value.pending.records.isNotEmpty() }
        val apply = review.state.value.pending.records.single()
        assertEquals(bob.id to "let me in", apply.userId to apply.applyMessage)
        // The true argument is the approval; once it returns, Bob must be an active member on the
        // server.
        runBlocking { LoadingStateSuspend(review, apply.id, true).invoke(review.viewModelScope) }
        assertEquals(null, review.state.value.error)
        assertTrue(bob.id in activeMembers(amy, groupId))
        // The handled application moves to the processed tab.
        review.mutableState.update { it.copy(tab = 1) }
        review.reload(true)
        waitMain { review.state.value.processed.records.isNotEmpty() }
        assertEquals(apply.id, review.state.value.processed.records.single().id)
    }

    @Test
    fun theGroupDetailShowsItsMembersAndTheCodeAndSwitchesReachTheServer() {
        val (amy, amyPhone) = peer("Amy")
        val (bob, _) = peer("Bob")
        bob.befriend(amy)
        // Bob is added at creation, so the detail counts two members.
        val groupId = amy.createGroup("Owls", bob.id)
        // The code issued here is expected to raise the member limit to 1000.
        val code = server.issueGroupCode(1000, 30)
        val scenario = start(amyPhone)

        // The detail page loads the group and its member preview.
        val detail = viewModel(scenario, GroupRulesViewModel::class.java)
        detail.loadGroup(groupId, true)
        waitMain { !detail.state.value.loading && detail.state.value.name == "Owls" }
        assertEquals(true to 2, detail.state.value.isOwner to detail.state.value.memberCount)
        assertEquals(setOf(amy.id, bob.id), detail.state.value.members.map { it.userId }.toSet())

        // An activation code raises the member limit.
        fun act(kind: Int, value: Any) = ReferenceInvoker(1, detail, GroupRulesViewModel::class.java, "act", "act()V", 0, kind)(value)
        // The code is padded with spaces, so it must be trimmed before redeeming.
        act(12, " $code ")
        waitMain { detail.state.value.actionNotice == "兑换成功！" && !detail.state.value.loading && detail.state.value.memberLimit == 1000 }

        // Pinning and muting the group conversation reach the server.
        act(15, true)
        waitMain { detail.state.value.isTop }
        act(14, true)
        waitMain { detail.state.value.isDnd }
        // The switches are read back from the server, not only from the view model's state.
        val group = amy.call("GET", "/group/find/$groupId") as Map<*, *>
        assertEquals(true to true, group["isTop"] to group["isDnd"])
    }

    @Test
    fun myGroupsLeaveOutQuitAndDissolvedOnesAndFilterByName() {
        val (amy, amyPhone) = peer("Amy")
        val (bob, _) = peer("Bob")
        bob.befriend(amy)
        // Amy owns two groups. The next two lines add groups Bob created with her: she quits one,
        // and Bob deletes the other. Neither of these may be listed.
        val owls = amy.createGroup("Night owls")
        amy.createGroup("Larks")
        amy.call("DELETE", "/group/quit/${bob.createGroup("Left", amy.id)}")
        bob.call("DELETE", "/group/delete/${bob.createGroup("Gone", amy.id)}")
        val vm = viewModel(start(amyPhone), GroupQrViewModel::class.java)
        // The loader is invoked directly, so the list is ready when it returns.
        runBlocking { GroupListLoader(vm)() }
        assertEquals(setOf("Night owls", "Larks"), vm.state.value.groups.map { it.name }.toSet())
        // " OWL " matches "Night owls" but not "Larks", so the keyword is trimmed and compared
        // without case.
        vm.mutableState.value = vm.state.value.copy(keyword = " OWL ")
        assertEquals(listOf(owls), vm.state.value.filteredGroups.map { it.id })
    }

    @Test
    fun inviteAFriendMakeHimAnAdminAndRenameTheGroup() {
        val (amy, amyPhone) = peer("Amy")
        val (bob, _) = peer("Bob")
        bob.befriend(amy)
        val groupId = amy.createGroup("Owls")
        val scenario = start(amyPhone)

        // Bob is listed as a friend not yet in the group; checking him and inviting adds him.
        val invite = viewModel(scenario, GroupViewModel3::class.java)
        invite.load(groupId)
        waitMain { !invite.state.value.loading }
        // Bob is the only friend, and he is marked as not yet in the group.
        assertEquals(listOf(bob.id to false), invite.state.value.friends.map { it.id to it.alreadyInGroup })
        var done = false
        // The done flag can only turn true through the callback that SendInviteAction receives.
        background { SendInviteAction({ done = true }, invite, groupId, arrayListOf(bob.id))() }
        assertTrue(done)
        assertTrue(bob.id in activeMembers(amy, groupId))

        // The owner sees Bob among the members and makes him an admin.
        val manage = viewModel(scenario, GroupMemberViewModel::class.java)
        manage.load(groupId)
        waitMain { !manage.state.value.loading && manage.state.value.members.size == 2 }
        // The update gets the state's current snapshot and the ids to promote. The members are
        // then loaded again, so the admin flag is read back from the server.
        background { GroupAdminUpdater(manage, manage.state.value, listOf(bob.id))() }
        manage.load(groupId)
        waitMain { !manage.state.value.loading && manage.state.value.members.single { it.userId == bob.id }.isManager }

        // The edit page loads the group, and saving stores the new name.
        val edit = viewModel(scenario, AccountViewModel::class.java)
        // Loading the group for editing is run to completion before canManage is checked.
        background { LoadGroupDetailContinuation(edit, groupId)() }
        assertTrue(edit.state.value.canManage)
        // The name is padded with spaces; the server must end up holding the trimmed name.
        background { edit.saveGroupInfo(edit.state.value.copy(name = " Night owls ")) }
        assertEquals("修改树洞信息成功", edit.state.value.savedNotice)
        assertEquals("Night owls", (amy.call("GET", "/group/find/$groupId") as Map<*, *>)["name"])
    }
}
