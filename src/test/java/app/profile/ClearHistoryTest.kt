package app.profile

import android.app.Application
import app.chat.Peer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 67 and 79: clearing a private and a group chat history on this device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearHistoryTest : ProfileGraphTest() {
    private val db get() = g.chat.db

    @Test
    fun clearingAChatEmptiesItsMessagesAndPreview() = runBlocking {
        val amy = Peer(server, "13800000041")
        val bob = Peer(server, "13800000042")
        bob.befriend(amy)
        bob.sendPrivate(amy.id, "你好")
        val groupId = bob.createGroup("树洞", amy.id)
        bob.sendGroup(groupId, "大家好")
        g.signIn("13800000041")
        g.chat.contactSync.syncAll()
        g.chat.chatSync.syncOfflineMessages(false)
        val (p, gid) = "p_${bob.id}" to "g_$groupId"
        assertEquals("你好", db.messageDao().findLatest(p)?.contentPreview)

        val users = g.keep(
            ContactViewModel(
                g.net.apiCaller, g.net.userApi, g.chat.friendApi, g.blacklistApi, g.net.config, db,
                g.chat.contactSync, g.chat.conversations,
            )
        )
        ClearConversationAction(users, UserDetailUiState(userId = bob.id, nickName = "Bob")).invoke()
        assertNull(db.messageDao().findLatest(p))
        assertEquals("", db.conversationDao().getById(p)?.lastMessage)
        assertEquals("您清空了'Bob'的聊天记录", users.state.value.actionNotice)

        val group = g.keep(
            GroupRulesViewModel(db, g.net.apiCaller, g.chat.groupApi, g.net.config, g.net.authStore, g.chat.conversations)
        )
        group.mutableState.value = GroupDetailUiState(groupId = groupId, name = "树洞")
        var done = false
        ClearChatHistory(groupId, group) { done = true }()
        assertNull(db.messageDao().findLatest(gid))
        assertEquals("您清空了'树洞'的聊天记录", group.state.value.actionNotice)
        assertEquals(true, done)
    }
}
