package app.chatui

import android.Manifest
import android.content.ClipboardManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import com.obmevio.kxmysc.android.MainActivity
import app.start.AppTest
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.Json

/**
 * The chat's actions as a user reaches them from MainActivity, the other account acting over HTTP:
 * a quick tap on hold-to-talk sends nothing, a hold sends the voice message; a voice message plays
 * and pauses on tap; 复制 puts a message's text on the clipboard; the pinned-message bar jumps to
 * the pinned message on an older page, and its × asks the owner first; a sender's avatar and the
 * private chat's title open the user's card; and a chat history search hit opens the chat at that
 * message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest : AppTest() {

    @Test
    fun aQuickTapOnHoldToTalkSendsNothingAndAHoldSendsTheVoiceMessage() {
        val (_, bob) = friends("13800004001", "13800004002")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        launch().use {
            openChat("用户13800004002")
            click(hasText("\uD83C\uDF99"))
            hold(millis = 300)
            hold(millis = 1_600)
            waitMain { voiceMessagesOf(bob).isNotEmpty() }
            // Only the hold arrived, of two seconds or more.
            val duration = (Json.readMap(voiceMessagesOf(bob).single()["content"] as String)["duration"] as Number).toInt()
            assertTrue(duration >= 2)
        }
    }

    @Test
    fun aVoiceMessagePlaysAndPausesOnTap() {
        // Robolectric's player decodes nothing: it is told each data source lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        val (amy, bob) = friends("13800004101", "13800004102")
        val content = Json.write(mapOf("url" to server.httpUrl + "files/1/voice.m4a", "duration" to 2))
        bob.call("POST", "/message/private/send", mapOf("recvId" to amy.id, "content" to content, "type" to 3))
        launch().use {
            openChat("用户13800004102")
            click(hasText("[语音]", substring = false))
            waitNode(hasText("[语音] 播放中"))
            click(hasText("[语音] 播放中"))
            waitNode(hasText("[语音]", substring = false))
        }
    }

    @Test
    fun copyPutsTheMessagesTextOnTheClipboard() {
        val (amy, bob) = friends("13800004601", "13800004602")
        bob.sendPrivate(amy.id, "抄下这句")
        launch().use {
            openChat("用户13800004602")
            waitNode(hasText("抄下这句"))
            compose.onNode(hasText("抄下这句")).performTouchInput { longClick() }
            click(hasText("复制"))
            val clipboard = app.getSystemService(ClipboardManager::class.java)!!
            waitMain(10) { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "抄下这句" }
        }
    }

    @Test
    fun thePinnedBarJumpsToThePinnedMessageOnAnOlderPage() {
        val (amy, bob) = friends("13800004901", "13800004902")
        val groupId = amy.createGroup("树洞49", bob.id)
        val pinned = bob.sendGroup(groupId, "置顶这条")
        repeat(35) { bob.sendGroup(groupId, "后来的消息 $it") }
        amy.call("POST", "/group/setTopMessage/$groupId?messageId=$pinned")
        launch().use {
            // All 36 pulled first: a chat opened while its offline pull still runs pages only what has arrived.
            val messages = get<KxAppDatabase>(component.databaseProvider).messageDao()
            waitMain { runBlocking { messages.loadLatest("g_$groupId", 50) }.size >= 36 }
            openChat("树洞49")
            waitNode(hasText("后来的消息 34"))
            // The chat's spinner gone first: a tap while the chat still loads is not taken.
            waitGone(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate))
            click(hasText("置顶：", substring = true))
            waitNode(hasText("置顶这条", substring = false))
            // Amy owns the group: her × asks first, as it removes the pin for every member.
            click(hasText("×"))
            waitNode(hasText("将在当前群聊的所有成员中移除此置顶消息，确认移除？"))
            click(hasText("确定"))
            waitGone(hasText("置顶：", substring = true))
        }
    }

    @Test
    fun aSendersAvatarAndThePrivateChatsTitleOpenTheUsersCard() {
        val (amy, bob) = friends("13800005101", "13800005102")
        // Amy owns the group, so she may open a member's card.
        val groupId = amy.createGroup("树洞51", bob.id)
        bob.sendGroup(groupId, "群里好")
        bob.sendPrivate(amy.id, "私聊好")
        launch().use { scenario ->
            openChat("树洞51")
            waitNode(hasText("群里好"))
            click(hasText("用", substring = false))
            waitNode(hasText("ID: 13800005102"))
            back(scenario)
            back(scenario)
            openChat("用户13800005102")
            waitNode(hasText("私聊好"))
            click(hasText("用户13800005102", substring = false))
            waitNode(hasText("ID: 13800005102"))
        }
    }

    @Test
    fun aChatHistoryHitOpensTheChatAtThatMessage() {
        val (amy, bob) = friends("13800005201", "13800005202")
        bob.sendPrivate(amy.id, "找到我")
        repeat(35) { bob.sendPrivate(amy.id, "后来的话 $it") }
        launch().use {
            openChat("用户13800005202")
            waitNode(hasText("后来的话 34"))
            click(hasText("搜索", substring = false))
            waitNode(hasText("聊天记录"))
            compose.onNode(hasSetTextAction()).performTextInput("找到我")
            val hit = hasText("找到我", substring = false) and !hasSetTextAction()
            click(hit)
            // Back in the chat, scrolled to the message on its older page.
            waitGone(hasText("聊天记录"))
            waitNode(hit)
        }
    }

    /** Amy (signed in on the app) and Bob, friends. */
    private fun friends(amyPhone: String, bobPhone: String): Pair<Peer, Peer> {
        val amy = Peer(server, amyPhone)
        val bob = Peer(server, bobPhone)
        bob.befriend(amy)
        signIn(amyPhone)
        return amy to bob
    }

    /** Opens the mailbox tab and the conversation titled [title]. */
    private fun openChat(title: String) {
        click(hasContentDescription("信箱"))
        click(hasText(title, substring = false))
        waitGone(hasText("找倾听者"))
    }

    /**
     * Presses hold-to-talk for about [millis] (the recorder times the clip on the wall clock).
     * Robolectric's recorder writes no audio: the clip gets some bytes under each name
     * (voice_<start time>.m4a) that its start could have given it.
     */
    private fun hold(millis: Long) {
        val from = System.currentTimeMillis()
        compose.onNode(hasText("按住 说话")).performTouchInput { down(center) }
        val dir = File(app.cacheDir, "voice-cache")
        (from..System.currentTimeMillis()).forEach { File(dir, "voice_$it.m4a").writeBytes(ByteArray(64) { 1 }) }
        Thread.sleep(millis)
        compose.onNode(hasText("松开 发送")).performTouchInput { up() }
        waitNode(hasText("按住 说话"))
    }

    private fun back(scenario: ActivityScenario<MainActivity>) =
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    private fun voiceMessagesOf(peer: Peer): List<Map<*, *>> =
        (peer.call("GET", "/message/private/loadOfflineMessage?minId=0") as List<*>).map { it as Map<*, *> }
            .filter { (it["type"] as Number).toInt() == 3 }

    private fun waitNode(matcher: SemanticsMatcher) =
        waitMain(20) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(matcher: SemanticsMatcher) =
        waitMain(20) { compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

    private fun click(matcher: SemanticsMatcher) {
        waitNode(matcher)
        compose.onAllNodes(matcher).onFirst().performClick()
    }
}
