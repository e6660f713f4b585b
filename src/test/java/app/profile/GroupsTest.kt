package app.profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 71, 72, 74 and 93: create a group, find it by its number, apply to it, approve the application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupsTest : ProfileGraphTest() {
    private val chat get() = g.chat

    @Test
    fun createFindApplyAndApprove() = runBlocking {
        server.createUser("13800000031", "secret", nickName = "Amy", userName = "amy")
        val bob = server.createUser("13800000032", "secret", nickName = "Bob")
        g.signIn("13800000031")

        // 72: the form starts from the user's limits; creating stores the group and its mailbox stub
        val create = g.keep(GroupChatViewModel(g.net.apiCaller, g.net.userApi, chat.groupApi, chat.uploadApi, chat.conversations, chat.contactSync))
        waitMain { create.uiState.value.name == "amy创建的树洞" }
        assertEquals(listOf(500), create.uiState.value.memberLimitOptions)
        create.mutableUiState.value = create.uiState.value.copy(name = "Night owls", notice = " hi ")
        GroupUpsertCoroutine(create, create.uiState.value).invoke(create.viewModelScope)
        val groupId = create.uiState.value.createdGroupId!!
        assertEquals(null, create.uiState.value.error)
        assertEquals("Night owls", chat.db.groupDao().observeGroups().first().single { it.id == groupId }.name)
        assertEquals("Night owls", chat.db.conversationDao().observeConversations().first().single { it.id == "g_$groupId" }.title)

        // 71: the search keeps digits only and finds the group by its number
        val number = g.net.apiCaller.requireData { chat.groupApi.findById(groupId) }.showGroupNumber!!
        val search = g.keep(GroupSearchViewModel(g.net.apiCaller, chat.groupApi, g.net.config))
        search.onQueryChanged("#$number")
        assertEquals(number, search.uiStateFlow.value.keyword)
        waitMain { search.uiStateFlow.value.groups.isNotEmpty() }
        assertEquals(groupId, search.uiStateFlow.value.groups.single().id)
        assertEquals("hi", search.uiStateFlow.value.groups.single().notice)

        // 74: Bob opens the group (not a member) and applies
        g.signIn("13800000032")
        val detail = g.keep(GroupRulesViewModel(chat.db, g.net.apiCaller, chat.groupApi, g.net.config, g.net.authStore, chat.conversations))
        detail.loadGroup(groupId, true)
        waitMain { !detail.state.value.loading && detail.state.value.name.isNotEmpty() }
        assertEquals(true, detail.state.value.isQuit)
        assertEquals(false, detail.state.value.isOwner)
        GroupNumberLoader(detail, detail.state.value, groupId, "let me in").invoke()
        assertEquals("已提交申请，等待审核", detail.state.value.applyMessage)
        assertEquals(null, detail.state.value.applyError)

        // 93: Amy sees the pending application and approves it; Bob is then a member
        g.signIn("13800000031")
        val review = g.keep(GroupViewModel2(g.net.apiCaller, chat.groupApi, g.net.authStore))
        review.reload(false)
        waitMain { review.state.value.pending.records.isNotEmpty() }
        val apply = review.state.value.pending.records.single()
        assertEquals(bob, apply.userId)
        assertEquals("let me in", apply.applyMessage)
        LoadingStateSuspend(review, apply.id, true).invoke(review.viewModelScope)
        assertEquals(null, review.state.value.error)
        assertTrue(review.state.value.busyIds.isEmpty())
        val members = g.net.apiCaller.requireData { chat.groupApi.members(groupId, 0L) }
        assertTrue(members.any { it.userId == bob })
    }
}
