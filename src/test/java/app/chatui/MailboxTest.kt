package app.chatui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import app.chat.ConversationDaoHolder
import app.chat.Peer
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mailbox from MainActivity: pulling it down fetches friends, groups and members again;
 * opening a conversation reports it read; a swipe hides one conversation and 清空信箱 hides them
 * all, on this phone only; the system notices' row is read once opened; and entering a group chat
 * fetches the group and its members again.
 */
@RunWith(RobolectricTestRunner::class)
class MailboxTest : ChatUiTest() {
    private val dao get() = get<ConversationDaoHolder>(component.provideConversationDaoHolderProvider).dao

    @Test
    fun aSwipeHidesOneConversationAndClearingHidesTheRestButKeepsTheirMessages() {
        val (amy, bob) = amyAndBob("13800000101", "13800000102")
        val cat = Peer(server, "13800000103").also { it.befriend(amy) }
        bob.sendPrivate(amy.id, "bob 的信")
        cat.sendPrivate(amy.id, "cat 的信")
        openMailbox()
        waitForText("bob 的信")
        waitForText("cat 的信")
        // Once the first sync is over (it writes the rows it pulls).
        waitMain(20) { compose.onAllNodes(hasText("正在收取消息…")).fetchSemanticsNodes().isEmpty() }

        compose.onNodeWithText("bob 的信").performTouchInput { swipeLeft() }
        compose.onNode(hasText("删除") and hasClickAction()).performClick()
        waitMain { compose.onAllNodes(hasText("bob 的信")).fetchSemanticsNodes().isEmpty() }
        waitForText("cat 的信")

        compose.onNodeWithText("清空信箱").performClick()
        waitForText("确定要清空当前 1 个会话吗？此操作仅在本地隐藏列表")
        compose.onNodeWithText("清空").performClick()
        waitShown("暂无会话")
        // Only hidden: the rows and their messages stay on the phone.
        val messages = get<KxAppDatabase>(component.databaseProvider).messageDao()
        for (id in listOf("p_${bob.id}", "p_${cat.id}")) runBlocking {
            assertTrue(dao.getById(id)!!.deleted)
            assertTrue(messages.observeLatest(10, id).first().isNotEmpty())
        }
    }

    /**
     * Bob's group 树洞 with his friend Amy in it, then Amy signed in (its message reaches her by the
     * offline pull) and its mailbox row shown once the first syncs have stored both members; then
     * Bob renames himself, the group and his name in it, which the server tells no one. Returns Bob
     * and the group id.
     */
    private fun renamedAfterTheFirstSync(amyPhone: String, bobPhone: String): Pair<Peer, Long> {
        val amy = Peer(server, amyPhone)
        val bob = Peer(server, bobPhone).also { it.befriend(amy) }
        val groupId = bob.createGroup("树洞", amy.id)
        bob.sendGroup(groupId, "树洞里的话")
        signIn(amyPhone)
        openMailbox()
        waitForText("树洞里的话")
        waitMain { members(groupId).size == 2 }
        bob.call("PUT", "/user/update", mapOf("nickName" to "鲍勃"))
        bob.call("PUT", "/group/modify", mapOf("id" to groupId, "name" to "新树洞", "remarkNickName" to "树洞主"))
        return bob to groupId
    }

    private fun members(groupId: Long) =
        runBlocking { get<KxAppDatabase>(component.databaseProvider).groupMemberDao().loadMembers(groupId) }

    @Test
    fun pullingTheMailboxDownFetchesTheRenamedFriendGroupAndMember() {
        val (bob, groupId) = renamedAfterTheFirstSync("13800000121", "13800000122")
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitShown("鲍勃")
        waitShown("新树洞")
        waitMain { members(groupId).single { it.userId == bob.id }.remarkNickName == "树洞主" }
    }

    @Test
    fun openingAGroupChatReportsItReadOnTheServer() {
        val amy = Peer(server, "13800000131")
        val bob = Peer(server, "13800000132").also { it.befriend(amy) }
        val groupId = bob.createGroup("树洞24", amy.id)
        val message = bob.sendGroup(groupId, "读到了吗")
        signIn("13800000131")
        val readers = { bob.call("GET", "/message/group/findReadedUsers?groupId=$groupId&messageId=$message") as List<*> }
        openMailbox()
        waitForText("读到了吗")
        assertTrue(readers().isEmpty())
        compose.onNodeWithText("读到了吗").performClick()
        waitMain { readers() == listOf(amy.id.toDouble()) }
    }

    @Test
    fun enteringAGroupChatFetchesTheGroupAndItsMembers() {
        val (bob, groupId) = renamedAfterTheFirstSync("13800000141", "13800000142")
        compose.onNodeWithText("树洞里的话").performClick()
        waitForText("说点什么...")
        // Stored while the chat is open (leaving it stops its fetches).
        val groups = get<KxAppDatabase>(component.databaseProvider).groupDao()
        waitMain { members(groupId).single { it.userId == bob.id }.remarkNickName == "树洞主" && runBlocking { groups.observeGroup(groupId).first() }?.name == "新树洞" }
    }

    @Test
    fun theSystemNoticesRowLosesItsUnreadCountOnceOpened() {
        server.createUser("13800000111", "secret")
        val me = signIn("13800000111")
        openMailbox()
        waitMain { server.isOnline(me) }
        server.sendSystemMessage("今晚维护", "22 点起停机一小时")
        waitShown("今晚维护")
        waitMain { runBlocking { dao.getById("s_0") }?.unreadCount == 1 }

        compose.onNodeWithText("今晚维护").performClick()
        waitMain { runBlocking { dao.getById("s_0") }?.unreadCount == 0 }
    }
}
