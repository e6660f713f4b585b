package app.friend

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.start.AppTest
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The share picker of the local conversations ("转发到"): a friend's card goes to another chat
 * through 推荐该联系人, a group's card through 分享该树洞 on the group page; the chosen friend,
 * Carol, receives the card message.
 */
@RunWith(RobolectricTestRunner::class)
class CardShareTest : AppTest() {
    private val db: KxAppDatabase get() = get(component.databaseProvider)
    private var activity: ActivityScenario<*>? = null

    /** A test leaves no activity behind: the next one's compose rule would wait for its screen. */
    @After
    fun closeActivity() { activity?.close() }

    /** Signs [phone]'s account in, with Carol as a friend whose chat is on the phone; gives (me, Carol). */
    private fun signInWithCarolsChat(phone: String, setUp: (Peer) -> Unit): Peer {
        val me = Peer(server, phone)
        val carol = Peer(server, phone + "8", server.createUser(phone + "8", "secret", nickName = "Carol"))
        me.befriend(carol)
        setUp(me)
        carol.sendPrivate(me.id, "嗨")
        signIn(phone)
        activity = launch()
        waitForText("周报魔法师")
        // The picker names her chat from her friend row, which the contact sync stores.
        waitFriendStored(carol.id)
        // launch waited for the sign-in sync, which pulled her message: no sync would store it again, over mine below.
        // I write last (from another phone): my message comes back without my name, so the chat's
        // stored title is no name of Carol's; the picker names her all the same.
        me.sendPrivate(carol.id, "你好")
        waitMain { runBlocking { db.conversationDao().getById("p_${carol.id}") }?.lastMessage == "你好" }
        compose.onNode(hasContentDescription("我的")).performClick()
        return carol
    }

    /** Picks Carol in the picker and waits until she has a message of [type] whose content names [name]. */
    private fun sendToCarol(carol: Peer, type: Int, name: String) {
        waitForText("转发到")
        waitForText("Carol")
        compose.onNodeWithText("Carol").performClick()
        @Suppress("UNCHECKED_CAST")
        waitMain {
            (carol.call("GET", "/message/private/loadOfflineMessage?minId=0") as List<Map<String, Any?>>)
                .any { (it["type"] as Number).toInt() == type && (it["content"] as String).contains(name) }
        }
    }

    @Test
    fun aFriendsCardIsSharedIntoAnotherChat() {
        lateinit var bob: Peer
        var brook = 0L
        val carol = signInWithCarolsChat("13915000201") { me ->
            bob = Peer(server, "13915000209", server.createUser("13915000209", "secret", nickName = "Bob"))
            me.befriend(bob)
            brook = me.createGroup("溪边树洞", bob.id).also { bob.sendGroup(it, "早") }
        }
        // Bob's friend row came with Carol's (one contact sync stores them in one transaction).
        // The group's chat (its stored title a placeholder) and row are on the phone: the picker
        // names the chat by the group.
        waitMain { runBlocking { db.conversationDao().getById("g_$brook")?.lastMessage == "早" && db.groupDao().observeGroups().first().any { it.id == brook } } }
        waitForText("我的倾听")
        compose.onNodeWithText("我的倾听").performClick()
        waitForText("Bob")
        compose.onNodeWithText("Bob").performClick()
        waitForText("推荐该联系人")
        compose.onNodeWithText("推荐该联系人").performScrollTo().performClick()
        waitForText("溪边树洞")
        sendToCarol(carol, 5, "\"nickName\":\"Bob\"")
    }

    @Test
    fun aGroupsCardIsSharedFromTheGroupPage() {
        val carol = signInWithCarolsChat("13915000202") { me ->
            me.call("POST", "/group/create", mapOf("name" to "山谷树洞", "memberLimit" to 500))
        }
        waitForText("我的树洞")
        compose.onNodeWithText("我的树洞").performClick()
        waitForText("山谷树洞")
        compose.onNodeWithText("山谷树洞").performClick()
        waitForText("树洞号")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("分享该树洞"))
        compose.onNodeWithText("分享该树洞").performClick()
        sendToCarol(carol, 6, "\"groupName\":\"山谷树洞\"")
    }
}
