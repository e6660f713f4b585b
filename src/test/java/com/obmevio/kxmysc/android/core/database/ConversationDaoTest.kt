/*
 * Exercises ConversationDao on the database from DbTestSupport, with rows made by its
 * conversation() helper. The tests cover the mailbox order, unread counting through upsert with
 * its bumpUnread switch, and deletion by timestamp, both soft and real.
 */
package com.obmevio.kxmysc.android.core.database

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The conversation table behind the mailbox (order, unread badges, hiding) and incoming frames. */
@RunWith(RobolectricTestRunner::class)
class ConversationDaoTest : DbTestSupport() {

    @Test
    fun conversationListPutsPinnedFirstThenNewest(): Unit = runBlocking {
        val dao = db.conversationDao()
        dao.insert(conversation("p_1", time = 100))
        dao.insert(conversation("p_2", time = 300))
        // g_3 is the oldest row but is pinned, so being pinned outranks time in the order.
        dao.insert(conversation("g_3", time = 50, top = true, type = 2))

        val ids = dao.observeConversations().first().map { it.id }

        assertEquals(listOf("g_3", "p_2", "p_1"), ids)
    }

    @Test
    fun upsertCountsUnreadAndMarkReadClearsIt(): Unit = runBlocking {
        val dao = db.conversationDao()
        dao.upsert(conversation("p_1", time = 100, unread = 1), bumpUnread = true)
        // The second counting upsert adds its 1 to the stored 1 rather than replacing it, which
        // gives the 2 checked below.
        dao.upsert(conversation("p_1", time = 200, unread = 1), bumpUnread = true)
        // An update that does not count (e.g. my own message) keeps the stored count.
        dao.upsert(conversation("p_1", time = 300), bumpUnread = false)
        // p_9 is muted (dnd) and has 1 unread.
        dao.upsert(conversation("p_9", time = 300, dnd = true), bumpUnread = true)

        assertEquals(2, dao.getById("p_1")!!.unreadCount)
        assertEquals(300L, dao.getById("p_1")!!.lastMessageTime)
        // The muted conversation is left out of the badge total.
        assertEquals(2, dao.observeTotalUnreadCount().first())

        dao.clearUnread("p_1")

        assertEquals(0, dao.getById("p_1")!!.unreadCount)
        assertEquals(0, dao.observeTotalUnreadCount().first())
    }

    @Test
    fun softDeleteRestoreAndDelete(): Unit = runBlocking {
        val dao = db.conversationDao()
        dao.insert(conversation("p_1", time = 1))
        dao.insert(conversation("g_5", time = 1, type = 2, targetId = 5))
        dao.insert(conversation("g_6", time = 1, type = 2, targetId = 6))

        // markDeleted takes the timestamp first, and restore takes the id first.
        dao.markDeleted(10, "p_1")
        assertEquals(true, dao.getById("p_1")!!.deleted)
        dao.restore("p_1", 20)
        assertEquals(false, dao.getById("p_1")!!.deleted)
        assertEquals(20L, dao.getById("p_1")!!.updatedAt)

        // Group conversations whose group is no longer listed are marked deleted.
        dao.markGroupConversationsDeletedNotInIds(listOf(5L), 30)
        assertEquals(false, dao.getById("g_5")!!.deleted)
        assertEquals(true, dao.getById("g_6")!!.deleted)
        // This marks every group-type row, whatever its target, and leaves private conversations
        // alone.
        dao.markGroupConversationsDeleted(40)
        assertEquals(true, dao.getById("g_5")!!.deleted)
        assertEquals(false, dao.getById("p_1")!!.deleted)

        // Unlike markDeleted, this removes the row, so the lookup returns null.
        dao.deleteById("p_1")
        assertNull(dao.getById("p_1"))
    }
}
