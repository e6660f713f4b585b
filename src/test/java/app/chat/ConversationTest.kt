/*
 * Drives Amy's signed-in app through the mailbox and chat view models while Bob, a second account,
 * acts on the same test server over HTTP. Each test then checks the outcome in the view-model
 * state, the Room database, Bob's offline queue and the WebSocket frames. signInAndStart befriends
 * the two accounts, signs Amy in and starts copying every Frame from the WsClient into frames
 * before the activity launches. stop cancels both coroutine scopes afterwards. Conversation ids
 * use p_ plus the peer's id for a private chat and g_ plus the group id for a group.
 */
package app.chat

import app.chat.Peer.Companion.newPhone
import app.chat2.ChatViewModel
import app.chat2.SessionListViewModel
import app.start.AppTest
import app.websocket.Frame
import app.websocket.WsClient
import com.obmevio.kxmysc.android.MainActivity
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import androidx.test.core.app.ActivityScenario
import android.net.Uri
import app.chat2.SendMediaAction
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mailbox and the chat: list and search, paging, mark read, private and group text (with
 * mentions), the receipt message and who read it, quote, image, video, file, voice message, retry
 * a refused message, recall, delete locally and typing blocked in a muted group, through the
 * mailbox and chat view models of MainActivity's factory and the component's
 * ConversationRepository; Bob is the other phone, acting over HTTP.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationTest : AppTest() {
    /**
     * The phone number is kept on its own because signIn takes the phone, while Peer exposes only
     * the id and token.
     */
    private val amyPhone = newPhone()
    private val amy = Peer(server, amyPhone)
    private val bob = Peer(server, newPhone())
    /**
     * The id of Amy's private conversation with Bob, e.g. p_42 when Bob's id is 42.
     */
    private val p get() = "p_${bob.id}"
    /**
     * db and repo are getters, so each access goes through the component's provider again.
     */
    private val db get() = get<KxAppDatabase>(component.provideDatabaseProvider)
    private val repo get() = get<ConversationRepository>(component.provideConversationRepositoryProvider)
    /**
     * Holds collectors of view-model state on the main dispatcher; stop cancels it so no
     * collection outlives the test.
     */
    private val collectors = CoroutineScope(Dispatchers.Main)
    private val listener = CoroutineScope(Dispatchers.IO)
    /**
     * A copy-on-write list, because the IO collector appends while the test thread reads it inside
     * wait conditions.
     */
    private val frames = CopyOnWriteArrayList<Frame>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun signInAndStart() {
        // Befriending before sign-in puts the friendship on the server before the app starts.
        bob.befriend(amy)
        signIn(amyPhone)
        // UNDISPATCHED runs the collector at once up to its first suspension, so the subscription
        // exists before launch() opens the activity and no early frame is missed.
        listener.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only Frame events are kept; any other event type from the client is dropped.
            get<WsClient>(component.wsClientProvider).events.collect { if (it is Frame) frames += it }
        }
        scenario = launch()
    }

    @After
    fun stop() {
        collectors.cancel()
        listener.cancel()
    }

    /**
     * Bob's offline messages from id 0 on, as a JSON list of maps, so callers cast each entry and
     * its numbers.
     */
    private fun bobsQueue() = bob.call("GET", "/message/private/loadOfflineMessage?minId=0") as List<*>

    /** Own rows of the conversation that carry a tmpId (sent from this phone). */
    private fun sent(cid: String) = runBlocking { db.messageDao().loadLatest(cid, 50).filter { it.clientMsgId != null } }

    /**
     * Null while the conversation has no row yet, which the wait conditions rely on.
     */
    private fun conversation(cid: String) = runBlocking { db.conversationDao().getById(cid) }

    @Test
    fun theMailboxListsAConversationOnceAMessageArrivesAndFiltersByKeyword() {
        val vm = viewModel(scenario, SessionListViewModel::class.java)
        collectors.launch { vm.uiState.collect {} }
        // The text has a newline and two spaces, and the expected preview "在吗 晚上好" shows the
        // mailbox folds them into a single space.
        bob.sendPrivate(amy.id, "在吗\n  晚上好")
        waitMain { vm.uiState.value.items.any { it.id == p && it.preview == "在吗 晚上好" } }
        // unread is a String on the list item; one message from Bob gives "1".
        assertEquals("1", vm.uiState.value.items.single { it.id == p }.unread)

        // Setting the keyword filters the list: a word from the preview keeps p, an unknown word
        // leaves it empty.
        vm.keyword.value = "晚上"
        waitMain { vm.uiState.value.items.map { it.id } == listOf(p) }
        vm.keyword.value = "没有这个词"
        waitMain { vm.uiState.value.items.isEmpty() }
        // An empty filtered list shows the no-match title rather than an empty-mailbox one.
        assertEquals("没有匹配的会话", vm.uiState.value.emptyTitle)
    }

    @Test
    fun aTextSentFromTheChatReachesBobAndARecallRemovesItOnBothSides() {
        val vm = viewModel(scenario, ChatViewModel::class.java)
        vm.open(p, "bob")
        // The wait ensures open has finished loading and switched to p, so submit targets Bob's
        // conversation.
        waitMain { !vm.uiStateFlow.value.loading && vm.uiStateFlow.value.conversationId == p }

        vm.submit("你好 bob")
        // sending must also be false, so the check sees the finished send and not only the
        // optimistic row.
        waitMain { !vm.uiStateFlow.value.sending && vm.uiStateFlow.value.messages.any { it.isSelf && it.preview == "你好 bob" && it.status == MessageStatus.DELIVERED.code } }
        // single fails if the server echo added a second own row instead of updating this one.
        val mine = vm.uiStateFlow.value.messages.single { it.isSelf }
        // Bob's phone gets it, and the server's echo with the same tmpId lands on the same row.
        assertTrue(bobsQueue().any { (it as Map<*, *>)["id"].let { id -> (id as Number).toLong() == mine.serverId } && it["content"] == "你好 bob" })
        waitMain { conversation(p)?.lastMessage == "你好 bob" }
        // Exactly one row with a clientMsgId confirms the echo merged into the sent row.
        assertEquals(1, sent(p).size)

        // Bob's reply shows up in the open chat without a reload.
        val bobsId = bob.sendPrivate(amy.id, "收到")
        // Bob's reply appears through the pushed frame while the chat stays open.
        waitMain { vm.uiStateFlow.value.messages.any { !it.isSelf && it.preview == "收到" } }

        // Recall takes the local id; the row keeps that id and is rewritten as the self-recall
        // tip.
        vm.recallMessage(p, mine.localId)
        waitMain { vm.uiStateFlow.value.messages.any { it.localId == mine.localId && it.preview == "你撤回了一条消息" } }
        // On Bob's side the message now stands as a recall.
        val recalled = bobsQueue().map { it as Map<*, *> }.single { (it["id"] as Number).toLong() == mine.serverId }
        // The server's copy stays in Bob's queue with the same id but with the RECALL type code.
        assertEquals(MessageType.RECALL.code, (recalled["type"] as Number).toInt())

        // Bob recalls his: Amy's open chat turns it into a tip.
        bob.call("DELETE", "/message/private/recall/$bobsId")
        // Bob's text must vanish from Amy's chat and be replaced by the other-side recall tip.
        waitMain { vm.uiStateFlow.value.messages.none { it.preview == "收到" } }
        assertTrue(vm.uiStateFlow.value.messages.any { it.preview == "对方撤回了一条消息" })
    }

    @Test
    fun aRefusedSendKeepsTheInputAndShowsWhyAndARetryDeliversIt() {
        val vm = viewModel(scenario, ChatViewModel::class.java)
        vm.open(p, "bob")
        waitMain { !vm.uiStateFlow.value.loading && vm.uiStateFlow.value.conversationId == p }
        // Bob blacklists Amy so the server refuses her next send.
        bob.call("POST", "/blacklist/add?userId=${amy.id}")

        // The input is filled first, as typing would, so the later assertion can check that a
        // refusal leaves it in place.
        vm.uiState.update { it.copy(input = "还在吗") }
        vm.submit("还在吗")
        waitMain { vm.uiStateFlow.value.sendFailed }
        val refused = vm.uiStateFlow.value
        // A refusal ends the sending state and carries a non-blank reason for the user.
        assertTrue(!refused.sending && !refused.sendFailureMessage.isNullOrBlank())
        assertEquals("还在吗", refused.input)
        // The refused message stays in the chat, not yet on the server.
        waitMain { vm.uiStateFlow.value.messages.any { it.preview == "还在吗" && it.status == MessageStatus.PENDING.code } }
        // The pending row's localId is what the retry below resends.
        val pending = vm.uiStateFlow.value.messages.single { it.preview == "还在吗" }

        // The blacklist is lifted first; retrying while still blocked would be refused again.
        bob.call("DELETE", "/blacklist/remove?userId=${amy.id}")
        vm.retryBlockedMessage(pending.localId)
        waitMain { !vm.uiStateFlow.value.sendFailed && vm.uiStateFlow.value.messages.any { it.localId == pending.localId && it.status == MessageStatus.DELIVERED.code } }
        assertNull(vm.uiStateFlow.value.sendFailureMessage)
        // Still one own row: the retry resent the pending row rather than adding another.
        assertEquals(1, sent(p).size)
        assertTrue(bobsQueue().any { (it as Map<*, *>)["content"] == "还在吗" })
    }

    @Test
    fun aGroupTextWithMentionsAndReceiptIsSentMatchedAndTheGroupMarkedRead() {
        // Bob creates the group and invites Amy, so Amy is a member and receives its frames.
        val groupId = bob.createGroup("树洞", amy.id)
        val cid = "g_$groupId"
        // GROUP_NEW: the mailbox sync runs, then the "joined" line counts one unread.
        waitMain { conversation(cid) != null && runBlocking { db.groupDao().getById(groupId) } != null }
        // Sends "@bob 开会" with Bob's id in the list argument and true as the last argument, which
        // the row.receipt check ties to the receipt flag. background returns the call's result,
        // and it must be true.
        assertTrue(background { repo.sendTextMessage(cid, "树洞", "@bob 开会", null, null, null, listOf(bob.id), true) })
        val row = sent(cid).single()
        assertEquals(MessageStatus.DELIVERED.code, row.status)
        assertEquals(true, row.receipt)
        // The server's frame carries the row's clientMsgId as tmpId, which is how its echo finds
        // the local row.
        waitMain { frames.any { it.data?.get("tmpId") == row.clientMsgId } }
        waitMain { conversation(cid)?.lastMessage == "@bob 开会" }
        // The echo did not add a second own row.
        assertEquals(1, sent(cid).size)

        // Bob reads it: the receipt frame updates the read count of Amy's row; the read list names Bob.
        bob.call("PUT", "/message/group/readed?groupId=$groupId")
        // Bob reading the group raises readedCount on Amy's row from 0 to 1.
        waitMain { runBlocking { db.messageDao().findById(row.localId)?.readedCount } == 1 }
        // The read list names readers through the group's member rows, which entering the group chat fetches.
        background { get<ContactSyncRepository>(component.provideContactSyncRepositoryProvider).refreshGroupMembers(groupId) }
        // The !! relies on the delivered row already holding its server id.
        val leaf = background { repo.loadGroupReadUsers(cid, row.serverId!!, amy.id) }
        assertEquals(listOf(bob.id), leaf.readedMembers.map { it.userId })

        // Counted on top of what the chat had unread (its "joined" line), the count written after the message.
        val unread = conversation(cid)!!.unreadCount
        val his = bob.sendGroup(groupId, "收到")
        // Waiting for both the newest row and a higher count keeps markRead from running before
        // the count is written.
        waitMain { runBlocking { db.messageDao().findLatest(cid) }?.serverId == his && conversation(cid)!!.unreadCount > unread }
        background { repo.markRead(cid) }
        // markRead resets the local count to 0 whatever it was.
        assertEquals(0, conversation(cid)!!.unreadCount)
        @Suppress("UNCHECKED_CAST")
        val readers = bob.call("GET", "/message/group/findReadedUsers?groupId=$groupId&messageId=$his") as List<Number>
        assertEquals(listOf(amy.id), readers.map { it.toLong() })
    }

    @Test
    fun aVoiceMessageIsUploadedThenSentWithTheRemoteUrlAndPagedAsABubble() {
        // 64 bytes valued 0 to 63 stand in for audio; only the upload needs the file.
        val file = File(app.cacheDir, "voice.m4a").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The local description: a file: URI and a 3-second duration.
        val local = mapOf("url" to file.toURI().toString(), "duration" to 3)
        assertTrue(background { repo.uploadMedia(p, "bob", local, MessageType.AUDIO.code, false, VoiceMessageInfoBuilder(repo, 3)) })

        // Takes the first audio row of the newest 30 messages.
        val bubble = background { repo.loadLatestPage(p, 30) }.first { it.messageType == MessageType.AUDIO.code }
        assertTrue(bubble.isSelf)
        assertEquals(3, bubble.audioDurationSec)
        // The url now points under the server's files/ path, so the local file: URI was replaced
        // after the upload.
        assertTrue(bubble.audioActionUrl!!.startsWith(server.httpUrl + "files/"))
        assertEquals(MessageStatus.DELIVERED.code, bubble.status)
        assertEquals("[语音]", bubble.preview)
    }

    @Test
    fun theChatShowsTheLatestPageThenOlderOnesAndDeletesAMessageLocally() {
        // Bob sends 35 texts, m0 to m34.
        repeat(35) { bob.sendPrivate(amy.id, "m$it") }
        // All 35 are stored before the chat opens, so the first page can be full.
        waitMain { runBlocking { db.messageDao().loadLatest(p, 100).size } == 35 }
        val vm = viewModel(scenario, ChatViewModel::class.java)
        vm.open(p, "bob")
        // The first page holds 30 of the 35 messages, and loadMore brings the remaining 5.
        waitMain { !vm.uiStateFlow.value.loading && vm.uiStateFlow.value.messages.size == 30 }
        vm.loadMore()
        waitMain { !vm.uiStateFlow.value.loadingMore && vm.uiStateFlow.value.messages.size == 35 }
        // 35 distinct localIds show the older page overlaps nothing already shown.
        assertEquals(35, vm.uiStateFlow.value.messages.map { it.localId }.toSet().size)

        val gone = vm.uiStateFlow.value.messages.first { it.preview == "m34" }
        vm.deleteMessage(p, gone.localId)
        waitMain { vm.uiStateFlow.value.messages.none { it.localId == gone.localId } }
        // Deleting removes the database row, not only the item in the view.
        assertNull(runBlocking { db.messageDao().findById(gone.localId) })
    }

    @Test
    fun typingIsBlockedWhileTheGroupIsAllMuted() {
        val groupId = bob.createGroup("树洞", amy.id)
        waitMain { conversation("g_$groupId") != null }
        val vm = viewModel(scenario, ChatViewModel::class.java)
        // Time taken before open; the group row's updatedAt must pass it.
        val opened = System.currentTimeMillis()
        vm.open("g_$groupId", "树洞")
        // The group's row as the chat refreshes it on entering (a refresh stored after the mute frame would undo it).
        waitMain { !vm.uiStateFlow.value.loading && vm.uiStateFlow.value.conversationId == "g_$groupId" && (runBlocking { db.groupDao().getById(groupId) }?.updatedAt ?: 0) > opened }
        // No block tip appears before the mute.
        assertNull(vm.uiStateFlow.value.notAllowInputTip)
        // The group id goes in both the query and the body, with isMuted true.
        bob.call("PUT", "/group/muted?id=$groupId", mapOf("id" to groupId, "isMuted" to true))
        waitMain { vm.uiStateFlow.value.notAllowInputTip != null }
    }

    @Test
    fun anImageAVideoAndAFileFromThePickersAreUploadedAndSent() {
        val vm = viewModel(scenario, ChatViewModel::class.java)
        vm.open(p, "bob")
        waitMain { !vm.uiStateFlow.value.loading && vm.uiStateFlow.value.conversationId == p }
        // A real 8×6 RGB PNG written through ImageIO, so the image pick is decodable.
        val png = File(app.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it) }
        // 128 bytes of filler, not a real video.
        val mp4 = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(128) { it.toByte() }) }
        val doc = File(app.cacheDir, "notes.txt").apply { writeText("会议记录") }
        // The album (kind 1), video (2) and file (0) pickers hand their pick to the same send.
        for ((kind, file, type) in listOf(Triple(1, png, MessageType.IMAGE), Triple(2, mp4, MessageType.VIDEO), Triple(0, doc, MessageType.FILE))) {
            // Each pick waits for uploading to end and a DELIVERED row of its type before the next
            // pick, so the uploads never overlap.
            vm.sendSticker(Uri.fromFile(file).toString(), SendMediaAction(kind, vm))
            waitMain { !vm.uiStateFlow.value.uploading && vm.uiStateFlow.value.messages.any { it.messageType == type.code && it.status == MessageStatus.DELIVERED.code } }
        }
        assertEquals(null, vm.uiStateFlow.value.sendFailureMessage)
        val media = listOf(MessageType.IMAGE.code, MessageType.VIDEO.code, MessageType.FILE.code)
        // Other message types are filtered out; Bob's queue must hold image, video and file in
        // that order.
        assertEquals(media, bobsQueue().map { ((it as Map<*, *>)["type"] as Number).toInt() }.filter { it in media })
    }

    @Test
    fun aReplyQuotesTheMessageItAnswers() {
        val vm = viewModel(scenario, ChatViewModel::class.java)
        vm.open(p, "bob")
        waitMain { !vm.uiStateFlow.value.loading && vm.uiStateFlow.value.conversationId == p }
        bob.sendPrivate(amy.id, "几点开会？")
        waitMain { vm.uiStateFlow.value.messages.any { it.preview == "几点开会？" } }
        val asked = vm.uiStateFlow.value.messages.single { it.preview == "几点开会？" }
        // The message sheet's "引用" puts the message under the input.
        vm.uiState.update { it.copy(quoteMessage = asked) }
        vm.submit("三点")
        // The reply's quoteMessageId must equal the quoted message's server id, not its local id.
        waitMain { vm.uiStateFlow.value.messages.any { it.isSelf && it.quoteMessageId == asked.serverId && it.status == MessageStatus.DELIVERED.code } }
        // A finished submit clears the quote from under the input.
        assertNull(vm.uiStateFlow.value.quoteMessage)
    }
}
