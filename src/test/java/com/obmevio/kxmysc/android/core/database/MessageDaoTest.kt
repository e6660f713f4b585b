package com.obmevio.kxmysc.android.core.database

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message table behind paging, a send and its echo, recall, receipts, incoming frames and retention. */
@RunWith(RobolectricTestRunner::class)
class MessageDaoTest : DbTestSupport() {

    @Test
    fun pagesByTimeThenLocalIdWithoutRepeats(): Unit = runBlocking {
        val dao = db.messageDao()
        val a = dao.insert(message("p_1", sendTime = 100))
        val b = dao.insert(message("p_1", sendTime = 200))
        val c = dao.insert(message("p_1", sendTime = 200))
        val d = dao.insert(message("p_1", sendTime = 300))
        dao.insert(message("p_2", sendTime = 400))

        val latest = dao.loadLatest("p_1", 2)
        assertEquals(listOf(d, c), latest.map { it.localId })

        // The next page starts strictly after the last row shown, (200, c): b shares its time.
        val last = latest.last()
        val next = dao.loadPage("p_1", last.sendTime, last.localId, 10)
        assertEquals(listOf(b, a), next.map { it.localId })
        assertEquals(d, dao.findLatest("p_1")!!.localId)
    }

    @Test
    fun duplicateClientOrServerIdIsIgnored(): Unit = runBlocking {
        val dao = db.messageDao()
        assertEquals(1L, dao.insert(message("p_1", sendTime = 1, serverId = 7, clientMsgId = "c1")))

        assertEquals(-1L, dao.insert(message("p_1", sendTime = 2, clientMsgId = "c1")))
        assertEquals(-1L, dao.insert(message("p_1", sendTime = 2, serverId = 7)))
        assertEquals(1, dao.loadLatest("p_1", 10).size)
    }

    @Test
    fun sendAckReplacesTheEchoedCopyAndUpdatesTheSentRow(): Unit = runBlocking {
        val dao = db.messageDao()
        val sent = dao.insert(message("p_1", sendTime = 1, clientMsgId = "c1", status = 0))
        // The server's echo of the same message arrived first under its server id.
        dao.insert(message("p_1", sendTime = 2, serverId = 55))

        val updated = dao.updateSendState("p_1", "c1", 55, 1, "{\"id\":55}", 3, null, true, 4)

        assertEquals(1, updated)
        val rows = dao.loadLatest("p_1", 10)
        assertEquals(listOf(sent), rows.map { it.localId })
        assertEquals(55L, rows[0].serverId)
        assertEquals(1, rows[0].status)
        assertEquals(true, rows[0].receiptOk)
        assertEquals(4, rows[0].readedCount)
        // No row has this client id, so nothing is updated.
        assertEquals(0, dao.updateSendState("p_1", "missing", 56, 1, "{}", 3, null, null, null))
    }

    @Test
    fun httpSendResultUpdatesTheRowByLocalId(): Unit = runBlocking {
        val dao = db.messageDao()
        val sent = dao.insert(message("p_1", sendTime = 1, status = 0))
        dao.insert(message("p_1", sendTime = 2, serverId = 77))

        assertEquals(1, dao.updateMessageFields("p_1", sent, 77, 1, "{}", 5, "sent", null, null))

        val rows = dao.loadLatest("p_1", 10)
        assertEquals(1, rows.size)
        assertEquals(77L, rows[0].serverId)
        assertEquals(1, rows[0].status)
        assertEquals("sent", rows[0].contentPreview)
        // A status past sending (here 2) is kept when the send result arrives late.
        dao.updateStatus(sent, 2)
        dao.updateByMessageId(sent, 77, 1, "{}", 5, "sent", null, null)
        assertEquals(2, dao.findById(sent)!!.status)
    }

    @Test
    fun recallReceiptsAndReadMarks(): Unit = runBlocking {
        val dao = db.messageDao()
        val mine = dao.insert(message("p_1", sendTime = 1, serverId = 10, status = 1, senderId = 1))
        val other = dao.insert(message("p_1", sendTime = 2, serverId = 11, status = 1, senderId = 2))

        dao.updateRecallState("p_1", 11, 9, 5, "对方撤回了一条消息")
        assertEquals("对方撤回了一条消息", dao.findByServerId("p_1", 11)!!.contentPreview)
        assertEquals(9, dao.findById(other)!!.messageType)

        dao.updateReadState("p_1", 10, 3, null)
        dao.updateReadState("p_1", 10, null, true)
        assertEquals(3, dao.findById(mine)!!.readedCount)
        assertEquals(true, dao.findById(mine)!!.receiptOk)

        // My pending (0) or delivered (1) messages become read (2); the other sender's stay.
        assertEquals(1, dao.updateStatusBySender("p_1", 1, 0, 1, 2))
        assertEquals(2, dao.findById(mine)!!.status)
        assertEquals(5, dao.findById(other)!!.status)
        assertEquals(11L, dao.getMaxServerId("p_%"))
    }

    @Test
    fun pruningAndClearing(): Unit = runBlocking {
        val dao = db.messageDao()
        val old = dao.insert(message("p_1", sendTime = 10))
        val kept = dao.insert(message("p_1", sendTime = 20))
        dao.insert(message("p_2", sendTime = 30))

        // Retention by time: only messages sent before the cut-off go.
        assertEquals(1, dao.deleteOlderThan(15))
        assertNull(dao.findById(old))

        dao.clearConversation("p_2")
        assertNull(dao.findLatest("p_2"))
        dao.deleteByMessageId(kept)
        assertNull(dao.findById(kept))

        // Retention by size removes the oldest rows, at most 500 per call.
        dao.insert(message("p_3", sendTime = 40))
        dao.insert(message("p_3", sendTime = 50))
        assertEquals(2, dao.deleteOldest())
        assertNull(dao.findLatest("p_3"))
    }
}
