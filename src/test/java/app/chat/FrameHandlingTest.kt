/*
 * Checks how Amy's signed-in app stores and counts what the server pushes. Each test lets Bob, or
 * a third account, act over HTTP, or hands a Frame straight to ChatSyncRepository. It then waits
 * for Room rows, unread counts, the notice count or the root view model's state to follow.
 * signInAndStart signs Amy in and starts copying every Frame from the WsClient into frames before
 * the activity launches. stopListening cancels that collector. The latest, byServerId and unread
 * helpers read the database through runBlocking so they can sit inside wait conditions.
 */
package app.chat

import app.chat.Peer.Companion.newPhone
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.prefs.NoticeStore
import androidx.test.core.app.ActivityScenario
import app.profile.RtcCallViewModel
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import app.websocket.Frame
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Frames the server pushes over the WebSocket, collected by the app root of MainActivity and
 * handled by the component's ChatSyncRepository, and the root's badges.
 */
@RunWith(RobolectricTestRunner::class)
class FrameHandlingTest : AppTest() {
    private val amyPhone = newPhone()
    private val amy = Peer(server, amyPhone)
    private val bob = Peer(server, newPhone())
    private val db get() = get<KxAppDatabase>(component.provideDatabaseProvider)
    private val chatSync get() = get<ChatSyncRepository>(component.provideChatSyncRepositoryProvider)
    private val apiCaller get() = get<ApiCaller>(component.apiCallerProvider)
    private val messages get() = db.messageDao()
    private val conversations get() = db.conversationDao()
    private val listener = CoroutineScope(Dispatchers.IO)
    /**
     * A copy-on-write list, because the IO collector appends while test code reads it.
     */
    private val frames = CopyOnWriteArrayList<Frame>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun signInAndStart() {
        signIn(amyPhone)
        // UNDISPATCHED subscribes before launch() opens the activity, so frames pushed during
        // start-up are captured.
        listener.launch(start = CoroutineStart.UNDISPATCHED) {
            get<WsClient>(component.wsClientProvider).events.collect { if (it is Frame) frames += it }
        }
        scenario = launch()
    }

    @After
    fun stopListening() = listener.cancel()

    private fun latest(cid: String) = runBlocking { messages.findLatest(cid) }
    private fun byServerId(cid: String, id: Long) = runBlocking { messages.findByServerId(cid, id) }
    /**
     * Null when the conversation has no row, distinct from a count of 0.
     */
    private fun unread(cid: String) = runBlocking { conversations.getById(cid)?.unreadCount }

    @Test
    fun privateGroupSystemRecallReceiptAndTopMessageFramesAreWrittenIntoTheDatabase() {
        bob.befriend(amy)
        val p = "p_${bob.id}"
        val first = bob.sendPrivate(amy.id, "你好")
        // The first private frame must be both stored as the newest row and counted once.
        waitMain(30) { latest(p)?.serverId == first && unread(p) == 1 }

        val groupId = bob.createGroup("树洞", amy.id)
        // Naming Amy in atUserIds must set the group conversation's atMe flag.
        val atMe = bob.sendGroup(groupId, "@amy 在吗", listOf(amy.id))
        waitMain { latest("g_$groupId")?.serverId == atMe }
        waitMain { runBlocking { conversations.getById("g_$groupId")?.atMe } == true }

        server.sendSystemMessage("系统公告")
        // System messages land in the conversation s_0.
        waitMain { latest("s_0")?.contentPreview == "系统公告" }

        // Recall: the server sends a RECALL message naming the recalled id.
        bob.call("DELETE", "/message/private/recall/$first")
        // The recalled row keeps its server id but becomes a TIP_TEXT row with RECALL status.
        waitMain { byServerId(p, first)?.messageType == MessageType.TIP_TEXT.code }
        assertEquals("对方撤回了一条消息", byServerId(p, first)!!.contentPreview)
        assertEquals(MessageStatus.RECALL.code, byServerId(p, first)!!.status)

        // Receipt: Bob reads Amy's message, Amy's copy turns READED.
        val mine = amy.sendPrivate(bob.id, "收到请回")
        waitMain { byServerId(p, mine) != null }
        // Bob marks the chat read, and the receipt turns Amy's row READED.
        bob.call("PUT", "/message/private/readed?friendId=${amy.id}")
        waitMain { byServerId(p, mine)?.status == MessageStatus.READED.code }

        // Top message: the owner pins a message and the group row gets its snapshot; unpinning clears it.
        fun group() = runBlocking { db.groupDao().getById(groupId) }
        bob.call("POST", "/group/setTopMessage/$groupId?messageId=$atMe")
        waitMain { group()?.topMessageId == atMe }
        // The group row stores a snapshot of the pinned content, not just its id.
        assertEquals("@amy 在吗", group()!!.topMessageContent)
        bob.call("DELETE", "/group/removeTopMessage/$groupId")
        waitMain { group()?.topMessageId == null }
    }

    @Test
    fun theSameFrameTwiceIsStoredOnceAndCountedOnce() {
        bob.befriend(amy)
        // A hand-built private message with server id 77 and type 0.
        val data = mapOf("id" to 77L, "sendId" to bob.id, "recvId" to amy.id, "type" to 0, "content" to "x", "sendTime" to System.currentTimeMillis())
        background { chatSync.enqueue(Frame(IMCmdType.PRIVATE_MESSAGE, data)) }
        // The same frame is enqueued twice to test deduplication.
        background { chatSync.enqueue(Frame(IMCmdType.PRIVATE_MESSAGE, data)) }
        // While the sign-in resync runs, frames wait behind its barrier.
        waitMain { !chatSync.uiBarrierFlow.value && runBlocking { messages.loadLatest("p_${bob.id}", 10) }.any { it.serverId == 77L } }
        assertEquals(1, runBlocking { messages.loadLatest("p_${bob.id}", 10) }.count { it.serverId == 77L })
        // The duplicate added neither a row nor a second unread.
        assertEquals(1, unread("p_${bob.id}"))
    }

    @Test
    fun aMessageInTheOpenConversationIsNotCountedAndIsReportedRead() {
        bob.befriend(amy)
        // Setting loading to this conversation's id marks it as the open chat for the frame
        // handling.
        get<ObservableLoadingState>(component.observableLoadingStateProvider).loading.value = "p_${bob.id}"
        val id = bob.sendPrivate(amy.id, "看到了吗")
        waitMain(30) { runBlocking { conversations.getById("p_${bob.id}")?.lastMessage } == "看到了吗" }
        // A message for the open chat leaves the unread count at 0.
        assertEquals(0, unread("p_${bob.id}"))
        // reportConversationRead reported it read: the server now lists Bob's message as READED.
        val api = get<MessageApi>(component.messageApiProvider)
        // The offline list fetched through the app's own API must show Bob's message with READED
        // status.
        waitMain {
            runBlocking { apiCaller.requireData { api.loadPrivateOffline(0) } }
                .any { (it["id"] as Number).toLong() == id && (it["status"] as Number).toInt() == MessageStatus.READED.code }
        }
    }

    @Test
    fun aFriendRequestFrameSignalsTheRequestListAndStoresNoMessage(): Unit = runBlocking {
        var signals = 0
        val events = get<FriendRequestEvents>(component.friendRequestEventsProvider)
        // UNDISPATCHED subscribes before Bob applies, so the signal cannot be missed.
        listener.launch(start = CoroutineStart.UNDISPATCHED) { events.events.collect { signals++ } }
        bob.call("POST", "/friend/request/apply", mapOf("friendId" to amy.id, "remark" to "我是 bob"))
        waitMain(30) { signals >= 1 }
        // The badge counts the requests sent to Amy that are still pending (status null or 1).
        val pending = apiCaller.requireData { get<FriendApi>(component.friendApiProvider).requestList() }
            .count { it.recvId == amy.id && (it.status == null || it.status == 1) }
        // Exactly one pending request addressed to Amy.
        assertEquals(1, pending)
        // The request frame created no row in Bob's private conversation.
        assertNull(latest("p_${bob.id}"))
    }

    @Test
    fun squarePraiseNoticesRaiseTheUnreadCountOncePerNotice() {
        val notices = get<NoticeStore>(component.noticeStoreProvider)
        fun count() = runBlocking { notices.unreadCount.first() }
        // Amy publishes a post; its id is read from the returned data.
        val post = amy.id(amy.call("POST", "/square/post/publish", mapOf("content" to "今天摸鱼", "images" to emptyList<Any>())))
        bob.call("POST", "/square/post/like/$post")
        // The like notice arrives as a PRIVATE_MESSAGE frame and raises the count to 1.
        waitMain(30) { count() == 1 && frames.any { it.cmd == IMCmdType.PRIVATE_MESSAGE } }
        // The same notice again (a resent frame) is not counted twice; a new like is.
        background { chatSync.handleFrame(frames.last { it.cmd == IMCmdType.PRIVATE_MESSAGE }) }
        // Handling the last such frame again leaves the count at 1.
        assertEquals(1, count())
        bob.call("POST", "/square/post/like/$post")
        bob.call("POST", "/square/post/like/$post")
        // After two more like calls the expected count is 2.
        waitMain { count() == 2 }
        // The server's own unread notice count must agree with the local one.
        assertEquals(2, (amy.call("GET", "/square/notice/unread/count") as Number).toInt())
    }

    @Test
    fun theAppRootCountsUnreadMessagesAndPendingFriendRequests() {
        bob.befriend(amy)
        val root = viewModel(scenario, RtcCallViewModel::class.java)
        bob.sendPrivate(amy.id, "一")
        bob.sendPrivate(amy.id, "二")
        // A third account, not Bob, sends the friend request.
        Peer(server, newPhone()).call("POST", "/friend/request/apply", mapOf("friendId" to amy.id, "remark" to "hi"))
        // Two messages from Bob give 2 unread, and the one request gives 1 pending.
        waitMain { root.uiState.value.totalUnreadCount == 2 && root.uiState.value.friendRequestPendingCount == 1 }
        // Both flags are compared at once as a pair.
        assertEquals(true to true, root.uiState.value.loggedIn to root.uiState.value.privacyAccepted)
    }
}
