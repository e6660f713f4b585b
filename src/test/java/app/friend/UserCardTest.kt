package app.friend

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.start.AppTest
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A friend's card (user/{id}) as a user reaches it, 我的 → 我的倾听 → the friend: 发消息, 设置备注,
 * 置顶聊天 and 消息免打扰 shown as saved when the card is opened again, 加入黑名单, 删除好友 with its
 * history, from his chat (信箱 → the chat → its title), 清空聊天记录, 举报, 查找聊天记录; a user with a
 * sent request waits for approval, and one found by 找倾听者 gets 申请倾听, which opens the
 * friend-apply page for that user. The card's 推荐该联系人 is in CardShareTest.
 */
@RunWith(RobolectricTestRunner::class)
class UserCardTest : AppTest() {
    private val db: KxAppDatabase get() = get(component.databaseProvider)
    private var activity: ActivityScenario<*>? = null

    /** A test leaves no activity behind: the next one's compose rule would wait for its screen. */
    @After
    fun closeActivity() { activity?.close() }

    /** Signs in [phone]'s account (made here) befriended with Bob, and opens Bob's card ([open]); gives (me, Bob). */
    private fun openBobsCard(phone: String, bobSays: String? = null, open: () -> Unit = { openFromListeners("Bob") }): Pair<Peer, Peer> {
        val me = Peer(server, phone)
        val bob = Peer(server, phone + "9", server.createUser(phone + "9", "secret", nickName = "Bob"))
        me.befriend(bob)
        bobSays?.let { bob.sendPrivate(me.id, it) }
        signIn(phone)
        activity = launch()
        waitFriendStored(bob.id)
        open()
        if (bobSays != null) waitMain { runBlocking { db.messageDao().loadLatest("p_${bob.id}", 10) }.isNotEmpty() }
        return me to bob
    }

    private fun openFromListeners(name: String) {
        waitForText("周报魔法师")
        compose.onNode(hasContentDescription("我的")).performClick()
        waitForText("我的倾听")
        compose.onNodeWithText("我的倾听").performClick()
        waitForText(name)
        compose.onNodeWithText(name).performClick()
        waitForText("用户信息")
    }

    /** 信箱 → the chat whose row shows [preview] → the chat's title: the card over that chat. */
    private fun openFromChat(preview: String) {
        waitForText("信箱")
        compose.onAllNodes(hasText("信箱"))[0].performClick()
        tap(preview)
        waitForText("‹ 返回")
        compose.onNode(hasText("Bob") and hasClickAction()).performClick()
        waitForText("用户信息")
    }

    /** Taps [text]; on the card (a scrolling column) it is scrolled to first. */
    private fun tap(text: String, scroll: Boolean = false) {
        waitForText(text)
        compose.onNodeWithText(text).apply { if (scroll) performScrollTo() }.performClick()
    }

    /** The switch in [title]'s row of the card, scrolled into view. */
    private fun switchOf(title: String): SemanticsNodeInteraction {
        val row = compose.onNodeWithText(title).performScrollTo().fetchSemanticsNode().boundsInRoot
        return compose.onNode(isToggleable() and SemanticsMatcher("in the row of $title") { abs(it.boundsInRoot.center.y - row.center.y) < 25f })
    }

    @Suppress("UNCHECKED_CAST")
    private fun Peer.list(path: String) = call("GET", path) as List<Map<String, Any?>>

    @Test
    fun sendMessageOpensThePrivateChat() {
        val (me, bob) = openBobsCard("13915000101")
        tap("发消息", scroll = true)
        waitForText("‹ 返回")
        compose.onNode(hasSetTextAction()).performTextInput("在吗")
        tap("发送")
        waitMain { bob.list("/message/private/loadOfflineMessage?minId=0").any { it["content"] == "在吗" && (it["sendId"] as Number).toLong() == me.id } }
    }

    @Test
    fun remarkIsSavedOnTheServer() {
        val (me, bob) = openBobsCard("13915000102")
        tap("设置备注", scroll = true)
        waitForText("备注名")
        compose.onNode(hasSetTextAction()).performTextReplacement("老同学")
        tap("保存")
        waitMain { me.list("/friend/list").single { (it["id"] as Number).toLong() == bob.id }["remarkNickName"] == "老同学" }
    }

    @Test
    fun pinAndMuteShowAsSavedWhenTheCardOpensAgain() {
        val (me, bob) = openBobsCard("13915000103")
        waitForText("置顶聊天")
        // Each saved on the server and then in the local friend row, which the card reads as it opens.
        val stored = { runBlocking { db.friendDao().findById(bob.id) }!! }
        switchOf("置顶聊天").performClick()
        waitMain { me.list("/friend/list").single { (it["id"] as Number).toLong() == bob.id }["isTop"] == true && stored().isTop == true }
        switchOf("消息免打扰").performClick()
        waitMain { me.list("/friend/list").single { (it["id"] as Number).toLong() == bob.id }["isDnd"] == true && stored().isDnd == true }
        tap("返回")
        waitForText("我的倾听者")
        waitForText("Bob") // the list reloads when it comes back into view
        compose.onNodeWithText("Bob").performClick()
        waitForText("置顶聊天")
        // The card shows the stored row once it has loaded.
        waitMain(10) { runCatching { switchOf("置顶聊天").assertIsOn(); switchOf("消息免打扰").assertIsOn() }.isSuccess }
    }

    @Test
    fun blacklistReachesTheServer() {
        val (me, bob) = openBobsCard("13915000104")
        waitForText("加入黑名单")
        switchOf("加入黑名单").performClick()
        waitMain { me.list("/blacklist/list").any { (it["userId"] as Number).toLong() == bob.id } }
    }

    @Test
    fun deleteFriendWithItsHistoryClosesTheCard() {
        val (me, bob) = openBobsCard("13915000105", bobSays = "你好") { openFromChat("你好") }
        tap("删除好友", scroll = true)
        waitForText("确认删除 'Bob' 的好友关系吗？")
        compose.onNode(isToggleable() and hasAnySibling(hasText("同时清除聊天记录"))).performClick()
        tap("确定")
        // Opened from his chat, the card leaves that chat too: back on the mailbox, his
        // conversation stays hidden.
        waitForText("搜索会话")
        assertTrue(runBlocking { db.conversationDao().getById("p_${bob.id}") }!!.deleted)
        assertTrue(bob.list("/friend/list").none { (it["id"] as Number).toLong() == me.id })
        assertEquals(emptyList<Any>(), runBlocking { db.messageDao().loadLatest("p_${bob.id}", 10) })
    }

    @Test
    fun clearHistoryEmptiesTheConversation() {
        val (_, bob) = openBobsCard("13915000106", bobSays = "早上好")
        tap("清空聊天记录", scroll = true)
        waitForText("确认删除与'Bob'的聊天记录吗？")
        tap("确定")
        waitForText("您清空了'Bob'的聊天记录")
        assertEquals(emptyList<Any>(), runBlocking { db.messageDao().loadLatest("p_${bob.id}", 10) })
        assertEquals("", runBlocking { db.conversationDao().getById("p_${bob.id}") }?.lastMessage)
    }

    @Test
    fun reportIsFiledOnTheServer() {
        val (me, bob) = openBobsCard("13915000107")
        tap("举报", scroll = true)
        // The first reason: a row scrolled into view can sit under the pinned submit bar.
        tap("骚扰 / 恶意刷屏")
        tap("提交")
        waitForText("感谢您的反馈")
        val report = me.list("/complaint/page?maxPageId=0").single()
        assertEquals(listOf(1L, bob.id, 1L), listOf(report["targetType"], report["targetId"], report["type"]).map { (it as Number).toLong() })
    }

    @Test
    fun chatHistorySearchFindsAMessage() {
        openBobsCard("13915000108", bobSays = "周末去爬山吗")
        tap("查找聊天记录", scroll = true)
        waitForText("搜索")
        compose.onNode(hasSetTextAction()).performTextInput("爬山")
        waitForText("周末去爬山吗")
    }

    @Test
    fun applyOnAStrangersCardOpensTheApplyPageForThem() {
        server.createUser("13915000110", "secret")
        val eve = server.createUser("13915000198", "secret", nickName = "Eve")
        signIn("13915000110")
        activity = launch()
        waitForText("信箱")
        compose.onAllNodes(hasText("信箱"))[0].performClick()
        tap("找倾听者")
        compose.onNode(hasSetTextAction()).performTextInput("Eve")
        // The search waits a moment after typing (the main clock moves in waitMain).
        waitMain { compose.onAllNodes(hasText("Eve") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Eve") and !hasSetTextAction()).performClick()
        tap("申请倾听", scroll = true)
        waitForText("验证消息")
        waitForText("ID: $eve")
    }

    @Test
    fun aSentRequestWaitsForApproval() {
        val me = Peer(server, "13915000109")
        val dave = server.createUser("13915000199", "secret", nickName = "Dave")
        me.call("POST", "/friend/request/apply", mapOf("friendId" to dave, "remark" to "hi"))
        signIn("13915000109")
        activity = launch()
        waitForText("周报魔法师")
        compose.onNode(hasContentDescription("我的")).performClick()
        tap("我的倾听")
        tap("好友请求")
        tap("Dave")
        waitForText("等待对方通过")
    }
}
