package app.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.MessageIdStore
import app.websocket.Frame
import com.obmevio.kxmysc.android.core.model.IMCmdType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N7: the offline pull after sign-in (paged by max id, stored, acked, watermarks kept). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineSyncTest {
    private val server = KxServer().start()
    private val g = ChatGraph(ApplicationProvider.getApplicationContext(), server)
    private val amy = Peer(server, "13800000001")
    private val bob = Peer(server, "13800000002")

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    private fun unread(cid: String) = runBlocking { g.db.conversationDao().getById(cid)?.unreadCount }

    @Test
    fun offlineMessagesArePulledPageByPageStoredAckedAndWatermarked() = runBlocking {
        bob.befriend(amy)
        // 120 private messages: more than one server page (100), so the pull pages by max id.
        val privateIds = (1..120).map { bob.sendPrivate(amy.id, "m$it") }
        val groupId = bob.createGroup("树洞", amy.id)
        bob.sendGroup(groupId, "大家好")
        val lastGroupId = bob.sendGroup(groupId, "@amy 看这里", listOf(amy.id))
        val seq = server.sendSystemMessage("系统公告", intro = "维护通知")

        g.signIn("13800000001")
        g.chatSync.syncConversations()

        val messages = g.db.messageDao()
        assertEquals(120, messages.loadLatest("p_${bob.id}", 500).size)
        assertEquals("m120", messages.findLatest("p_${bob.id}")!!.contentPreview)
        // The two messages and the server's "joined" tip, which is not counted as unread.
        assertEquals(3, messages.loadLatest("g_$groupId", 10).size)
        assertEquals("系统公告", messages.findLatest("s_0")!!.contentPreview)
        assertEquals(120, unread("p_${bob.id}"))
        val group = g.db.conversationDao().getById("g_$groupId")!!
        assertEquals(2, group.unreadCount)
        assertTrue(group.atMe)

        assertEquals(privateIds.last(), g.net.messageIdStore.getMaxId(MessageIdStore.privateMsgMaxIdKey))
        assertEquals(lastGroupId, g.net.messageIdStore.getMaxId(MessageIdStore.groupMsgMaxIdKey))
        assertEquals(seq, g.net.messageIdStore.getMaxId(MessageIdStore.systemMsgMaxSeqNoKey))
        // Acked: the server's offline queues are empty now.
        assertTrue(g.net.apiCaller.requireData { g.messageApi.loadPrivateOffline(0) }.isEmpty())
        assertTrue(g.net.apiCaller.requireData { g.messageApi.loadGroupOffline(0) }.isEmpty())

        // A second sync pulls from the watermarks and stores nothing twice.
        bob.sendPrivate(amy.id, "later")
        g.chatSync.syncConversations()
        assertEquals(121, messages.loadLatest("p_${bob.id}", 500).size)
        assertEquals(121, unread("p_${bob.id}"))
    }

    @Test
    fun framesArrivingBehindTheBarrierAreKeptAndFlushedAfterTheSync() = runBlocking {
        bob.befriend(amy)
        g.signIn("13800000001")
        val live = mapOf("id" to 9001L, "sendId" to bob.id, "recvId" to amy.id, "type" to 0, "content" to "live", "sendTime" to System.currentTimeMillis())
        // On LOGGED_IN the app raises the barrier before the resync starts.
        g.chatSync.keepAlive.value = true
        g.chatSync.enqueue(Frame(IMCmdType.PRIVATE_MESSAGE, live))
        assertEquals(null, g.db.messageDao().findLatest("p_${bob.id}"))

        g.chatSync.syncOfflineMessages(true)

        assertEquals("live", g.db.messageDao().findLatest("p_${bob.id}")!!.contentPreview)
        assertFalse(g.chatSync.eventFlow.value)
        assertFalse(g.chatSync.syncStatus.value)
        assertEquals(9001L, g.net.messageIdStore.getMaxId(MessageIdStore.privateMsgMaxIdKey))
    }

    @Test
    fun aSyncWithoutASessionPullsNothingAndLowersTheBarrier() = runBlocking {
        bob.befriend(amy)
        bob.sendPrivate(amy.id, "queued")
        g.chatSync.eventFlow.value = true

        g.chatSync.syncOfflineMessages(true)

        assertFalse(g.chatSync.eventFlow.value)
        assertEquals(null, g.db.messageDao().findLatest("p_${bob.id}"))
    }
}
