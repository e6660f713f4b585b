package app.chatui

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import app.chat.ConversationDaoHolder
import com.obmevio.kxmysc.android.core.model.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat from MainActivity's mailbox, with Bob on the other side over HTTP: a message arriving
 * in the open chat comes into view, and the chat stays read; my text reaches Bob and comes into
 * view; an inline emoji of the emoji panel goes out in the text as its #name; token; a sticker of
 * the emoji panel; and dice and rock-paper-scissors.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessagesTest : ChatUiTest() {
    /** Amy and Bob with a chat longer than the screen, opened at its newest message; returns Bob. */
    private fun longChat(amyPhone: String, bobPhone: String) = amyAndBob(amyPhone, bobPhone).let { (amy, bob) ->
        repeat(25) { bob.sendPrivate(amy.id, "旧消息 $it") }
        openChat("旧消息 24")
        waitShown("旧消息 24")
        amy to bob
    }

    @Test
    fun aMessageArrivingInTheOpenChatComesIntoViewAndTheChatStaysRead() {
        val (amy, bob) = longChat("13800000201", "13800000202")
        bob.sendPrivate(amy.id, "新消息")
        waitShown("新消息")
        val dao = get<ConversationDaoHolder>(component.provideConversationDaoHolderProvider).dao
        waitMain { runBlocking { dao.getById("p_${bob.id}") }?.unreadCount == 0 }
    }

    @Test
    fun mySentTextReachesBobAndComesIntoViewFromAnywhereInTheList() {
        val (_, bob) = longChat("13800000211", "13800000212")
        compose.onNode(hasScrollAction()).performScrollToIndex(20)
        compose.onNode(hasSetTextAction()).performTextInput("我的回信")
        compose.onNodeWithText("发送").performClick()
        waitShown("我的回信")
        waitMain { bob.queue().any { it["content"] == "我的回信" } }
    }

    @Test
    fun anInlineEmojiFromThePanelReachesBobAsItsTokenInTheText() {
        val (amy, bob) = amyAndBob("13800000241", "13800000242")
        bob.sendPrivate(amy.id, "笑一个")
        openChat("笑一个")
        compose.onNode(hasSetTextAction()).performTextInput("好的")
        compose.onNodeWithText("☺").performClick()
        compose.onNodeWithText("[憨笑]").performClick()
        compose.onNodeWithText("发送").performClick()
        waitMain { bob.queue().any { it["content"] == "好的#憨笑;" } }
    }

    @Test
    fun aStickerFromTheEmojiPanelReachesBobAsAnImage() {
        val (amy, bob) = amyAndBob("13800000221", "13800000222")
        bob.sendPrivate(amy.id, "发个表情")
        openChat("发个表情")
        compose.onNodeWithText("☺").performClick()
        waitMain(10) { compose.onAllNodesWithContentDescription("好的").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("好的").performClick()
        waitMain { bob.queue().any { (it["type"] as Number).toInt() == MessageType.IMAGE.code && (it["content"] as String).contains("sticker_1.png") } }
        waitMain(10) { compose.onAllNodesWithContentDescription("图片").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun diceAndRockPaperScissorsShowTheirValueAndHand() {
        val (amy, bob) = amyAndBob("13800000231", "13800000232")
        bob.sendPrivate(amy.id, "#rps:1;")
        openChat("✌ 剪刀")
        waitShown("✌ 剪刀")
        compose.onNodeWithText("☺").performClick()
        compose.onNodeWithText("🎲 骰子").performClick()
        lateinit var dice: String
        waitMain {
            bob.queue().firstNotNullOfOrNull { Regex("#dice:([1-6]);").matchEntire(it["content"] as String) }
                ?.also { dice = it.groupValues[1] } != null
        }
        waitShown("🎲 $dice")
    }
}
