package app.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.net.waitFor
import app.network.ServerException
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Sending, recalling and marking read through ConversationRepository (jobs 30-32, 40, 44). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationRepositoryTest {
    private val server = KxServer().start()
    private val g = ChatGraph(ApplicationProvider.getApplicationContext(), server)
    private val amy = Peer(server, "13800000001")
    private val bob = Peer(server, "13800000002")
    private val repo get() = g.conversations
    private val messages get() = g.db.messageDao()
    private val p get() = "p_${bob.id}"

    @Before
    fun signIn() {
        bob.befriend(amy)
        g.signIn("13800000001")
        waitFor { server.isOnline(amy.id) }
        g.collectFrames()
    }

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    /** Own rows of the conversation that carry a tmpId (sent from this phone). */
    private fun sent(cid: String) = runBlocking { messages.loadLatest(cid, 50).filter { it.clientMsgId != null } }

    @Test
    fun aPrivateTextIsSentMatchedWithItsEchoByTmpIdRecalledAndTheChatMarkedRead() = runBlocking {
        assertTrue(repo.sendTextMessage(p, "bob", "你好 bob", null, null, null, null, false))
        val row = sent(p).single()
        assertEquals(MessageStatus.DELIVERED.code, row.status)
        assertNotNull(row.serverId)
        // The server pushes the stored message back with the same tmpId: it lands on the same row.
        waitFor { g.frames.any { it.data?.get("tmpId") == row.clientMsgId } }
        waitFor { runBlocking { g.db.conversationDao().getById(p)?.lastMessage } == "你好 bob" }
        assertEquals(1, sent(p).size)
        assertEquals(1, messages.loadLatest(p, 50).count { it.serverId == row.serverId })
        // Bob has it in his offline queue.
        assertTrue((bob.call("GET", "/message/private/loadOfflineMessage?minId=0") as List<*>)
            .any { ((it as Map<*, *>)["id"] as Number).toLong() == row.serverId })

        assertTrue(repo.revokeConversationMessage(row.serverId!!, p))
        val recalled = messages.findById(row.localId)!!
        assertEquals(MessageType.TIP_TEXT.code, recalled.messageType)
        assertEquals("你撤回了一条消息", recalled.contentPreview)
        assertEquals("你撤回了一条消息", g.db.conversationDao().getById(p)!!.lastMessage)

        bob.sendPrivate(amy.id, "在吗")
        waitFor { runBlocking { g.db.conversationDao().getById(p)?.unreadCount } == 1 }
        repo.markPrivateRead(p)
        assertEquals(0, g.db.conversationDao().getById(p)!!.unreadCount)
        // The server took the read mark: Bob's message reads READED in Amy's queue.
        val queued = g.net.apiCaller.requireData { g.messageApi.loadPrivateOffline(0) }
        assertTrue(queued.any { it["content"] == "在吗" && (it["status"] as Number).toInt() == MessageStatus.READED.code })
    }

    @Test
    fun aGroupTextWithMentionsAndReceiptIsSentMatchedAndTheGroupMarkedRead() = runBlocking {
        val groupId = bob.createGroup("树洞", amy.id)
        val cid = "g_$groupId"
        // GROUP_NEW: the mailbox sync runs, then the "joined" line counts one unread.
        waitFor { runBlocking { g.db.conversationDao().getById(cid)?.lastMessage } == "您已加入群聊" }
        g.contactSync.syncAll()
        assertTrue(repo.sendTextMessage(cid, "树洞", "@bob 开会", null, null, null, listOf(bob.id), true))
        val row = sent(cid).single()
        assertEquals(MessageStatus.DELIVERED.code, row.status)
        assertEquals(true, row.receipt)
        waitFor { g.frames.any { it.data?.get("tmpId") == row.clientMsgId } }
        waitFor { runBlocking { g.db.conversationDao().getById(cid)?.lastMessage } == "@bob 开会" }
        assertEquals(1, sent(cid).size)

        // Bob reads it: the receipt frame updates the read count of Amy's row; the read list names Bob.
        bob.call("PUT", "/message/group/readed?groupId=$groupId")
        waitFor { runBlocking { messages.findById(row.localId)?.readedCount } == 1 }
        val leaf = repo.loadGroupReadUsers(cid, row.serverId!!, amy.id)
        assertEquals(listOf(bob.id), leaf.readedMembers.map { it.userId })

        val his = bob.sendGroup(groupId, "收到")
        waitFor { runBlocking { g.db.conversationDao().getById(cid)?.unreadCount } == 2 }
        repo.markPrivateRead(cid)
        assertEquals(0, g.db.conversationDao().getById(cid)!!.unreadCount)
        @Suppress("UNCHECKED_CAST")
        val readers = bob.call("GET", "/message/group/findReadedUsers?groupId=$groupId&messageId=$his") as List<Number>
        assertEquals(listOf(amy.id), readers.map { it.toLong() })
    }

    @Test
    fun aVoiceMessageIsUploadedThenSentWithTheRemoteUrlAndPagedAsABubble() = runBlocking {
        val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "voice.m4a").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val local = mapOf("url" to file.toURI().toString(), "duration" to 3)
        assertTrue(repo.uploadMedia(p, "bob", local, MessageType.AUDIO.code, false, VoiceMessageInfoBuilder(repo, 3)))

        val bubble = repo.loadMembersPage(p, 30).first { it.messageType == MessageType.AUDIO.code }
        assertTrue(bubble.isSelf)
        assertEquals(3, bubble.audioDurationSec)
        assertTrue(bubble.audioActionUrl!!.startsWith(server.httpUrl + "files/"))
        assertEquals(MessageStatus.DELIVERED.code, bubble.status)
        assertEquals("[语音]", bubble.preview)
    }

    @Test
    fun aRefusedSendKeepsThePendingRowAndAResendDeliversIt() = runBlocking {
        // Bob blocks Amy: the server refuses the message, the row stays PENDING with its tmpId.
        bob.call("POST", "/blacklist/add?userId=${amy.id}")
        val refused = runCatching { repo.sendTextMessage(p, "bob", "还在吗", null, null, null, null, false) }.exceptionOrNull()
        assertTrue(refused is ServerException)
        val row = sent(p).single()
        assertEquals(MessageStatus.PENDING.code, row.status)

        bob.call("DELETE", "/blacklist/remove?userId=${amy.id}")
        assertTrue(repo.resendFailedMessage(row.localId))
        val again = messages.findById(row.localId)!!
        assertEquals(MessageStatus.DELIVERED.code, again.status)
        assertEquals(row.clientMsgId, again.clientMsgId)
        assertEquals(1, sent(p).size)
    }
}
