package app.chatui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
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
 * The mailbox from MainActivity: job 25 (a swipe hides one conversation, 清空信箱 hides them all,
 * on this phone only) and job 26 (the system notices' row is read once opened).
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
