package app.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.net.waitFor
import app.websocket.Frame
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import kotlinx.coroutines.flow.first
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
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N9, N13, N14: frames the server pushes over the WebSocket, handled by ChatSyncRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrameHandlingTest {
    private val server = KxServer().start()
    private val g = ChatGraph(ApplicationProvider.getApplicationContext(), server)
    private val amy = Peer(server, "13800000001")
    private val bob = Peer(server, "13800000002")
    private val messages get() = g.db.messageDao()
    private val conversations get() = g.db.conversationDao()

    @Before
    fun signIn() {
        g.signIn("13800000001")
        waitFor { server.isOnline(amy.id) }
        g.collectFrames()
    }

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    private fun latest(cid: String) = runBlocking { messages.findLatest(cid) }
    private fun byServerId(cid: String, id: Long) = runBlocking { messages.loadUpTo(cid, id) }
    private fun unread(cid: String) = runBlocking { conversations.getById(cid)?.unreadCount }

    @Test
    fun privateGroupSystemRecallReceiptAndTopMessageFramesAreWrittenIntoTheDatabase() = runBlocking {
        bob.befriend(amy)
        val p = "p_${bob.id}"
        val first = bob.sendPrivate(amy.id, "你好")
        waitFor { latest(p)?.serverId == first }
        waitFor { unread(p) == 1 }

        val groupId = bob.createGroup("树洞", amy.id)
        g.contactSync.syncAll()
        val atMe = bob.sendGroup(groupId, "@amy 在吗", listOf(amy.id))
        waitFor { latest("g_$groupId")?.serverId == atMe }
        waitFor { runBlocking { conversations.getById("g_$groupId")?.atMe } == true }

        server.sendSystemMessage("系统公告")
        waitFor { latest("s_0") != null }
        assertEquals("系统公告", latest("s_0")!!.contentPreview)

        // Recall: the server sends a RECALL message naming the recalled id.
        bob.call("DELETE", "/message/private/recall/$first")
        waitFor { byServerId(p, first)?.messageType == MessageType.TIP_TEXT.code }
        assertEquals("对方撤回了一条消息", messages.loadUpTo(p, first)!!.contentPreview)
        assertEquals(MessageStatus.RECALL.code, messages.loadUpTo(p, first)!!.status)

        // Receipt: Bob reads Amy's message, Amy's copy turns READED.
        val mine = amy.sendPrivate(bob.id, "收到请回")
        waitFor { byServerId(p, mine) != null }
        bob.call("PUT", "/message/private/readed?friendId=${amy.id}")
        waitFor { byServerId(p, mine)?.status == MessageStatus.READED.code }

        // Top message: the owner pins a message and the group row gets its snapshot; unpinning clears it.
        bob.call("POST", "/group/setTopMessage/$groupId?messageId=$atMe")
        waitFor { runBlocking { g.db.groupDao().deleteById(groupId)?.topMessageId } == atMe }
        assertEquals("@amy 在吗", g.db.groupDao().deleteById(groupId)!!.topMessageContent)
        bob.call("DELETE", "/group/removeTopMessage/$groupId")
        waitFor { runBlocking { g.db.groupDao().deleteById(groupId)?.topMessageId } == null }
    }

    @Test
    fun theSameFrameTwiceIsStoredOnceAndCountedOnce() = runBlocking {
        bob.befriend(amy)
        val data = mapOf("id" to 77L, "sendId" to bob.id, "recvId" to amy.id, "type" to 0, "content" to "x", "sendTime" to System.currentTimeMillis())
        g.chatSync.enqueue(Frame(IMCmdType.PRIVATE_MESSAGE, data))
        g.chatSync.enqueue(Frame(IMCmdType.PRIVATE_MESSAGE, data))
        assertEquals(1, messages.loadLatest("p_${bob.id}", 10).count { it.serverId == 77L })
        assertEquals(1, unread("p_${bob.id}"))
    }

    @Test
    fun aMessageInTheOpenConversationIsNotCountedAndIsReportedRead() = runBlocking {
        bob.befriend(amy)
        g.activeChat.loading.value = "p_${bob.id}"
        val id = bob.sendPrivate(amy.id, "看到了吗")
        waitFor { runBlocking { conversations.getById("p_${bob.id}")?.lastMessage } == "看到了吗" }
        assertEquals(0, unread("p_${bob.id}"))
        // handleSyncKey reported it read: the server now lists Bob's message as READED.
        waitFor {
            runBlocking { g.net.apiCaller.requireData { g.messageApi.loadPrivateOffline(0) } }
                .any { (it["id"] as Number).toLong() == id && (it["status"] as Number).toInt() == MessageStatus.READED.code }
        }
    }

    @Test
    fun aFriendRequestFrameSignalsTheRequestListAndStoresNoMessage() = runBlocking {
        var signals = 0
        val job = g.net.scope.launch { g.friendRequestEvents.events.collect { signals++ } }
        waitFor { g.friendRequestEvents.events.subscriptionCount.value > 0 }
        bob.call("POST", "/friend/request/apply", mapOf("friendId" to amy.id, "remark" to "我是 bob"))
        waitFor { signals == 1 }
        job.cancel()
        // The badge counts the requests sent to Amy that are still pending (status null or 1).
        val pending = g.net.apiCaller.requireData { g.friendApi.requestList() }
            .count { it.recvId == amy.id && (it.status == null || it.status == 1) }
        assertEquals(1, pending)
        assertNull(latest("p_${bob.id}"))
    }

    @Test
    fun squarePraiseNoticesRaiseTheUnreadCountOncePerNotice() = runBlocking {
        val post = amy.id(amy.call("POST", "/square/post/publish", mapOf("content" to "今天摸鱼", "images" to emptyList<Any>())))
        bob.call("POST", "/square/post/like/$post")
        waitFor { runBlocking { g.noticeStore.unreadCount.first() } == 1 }
        // The same notice again (a resent frame) is not counted twice; a new like is.
        g.chatSync.handleFrame(g.frames.last { it.cmd == IMCmdType.PRIVATE_MESSAGE })
        assertEquals(1, g.noticeStore.unreadCount.first())
        bob.call("POST", "/square/post/like/$post")
        bob.call("POST", "/square/post/like/$post")
        waitFor { runBlocking { g.noticeStore.unreadCount.first() } == 2 }
        assertEquals(2, (amy.call("GET", "/square/notice/unread/count") as Number).toInt())
    }
}
