/*
 * Checks the friend, group and group-member DAOs against the database that DbTestSupport opens and
 * deletes around each test. Each test inserts rows from the private factories below, reads them
 * back through the list flows and single-row lookups, changes flags in place, and ends with
 * deleteAll. The factories set every column the assertions don't read to null or a constant, so
 * each test varies only the fields it checks.
 */
package com.obmevio.kxmysc.android.core.database

import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The friend, group and member tables that the contact sync, the friend and group lists and a
 * group's member list read and write.
 */
@RunWith(RobolectricTestRunner::class)
class ContactDaosTest : DbTestSupport() {

    /**
     * A null deleted flag still counts as listed, as amy and bob show; the constant true among the
     * arguments is what the online check reads back, and isDnd stays null.
     */
    private fun friend(id: Long, nick: String, deleted: Boolean? = null) =
        FriendEntity(id, nick, null, null, null, null, null, null, deleted, true, null, null, 1L)

    /**
     * A dissolve of true marks a group that observeGroups leaves out; the 3 is the member count
     * that must survive the pin updates.
     */
    private fun group(id: Long, name: String, dissolve: Boolean? = null) = GroupEntity(
        id, name, 1L, null, null, null, null, null, null, null, false, null, null, null, null,
        null, null, dissolve, null, false, null, null, null, null, null, 3, null, null, updatedAt = 1L
    )

    /**
     * The nick is built from the user id, so a lookup can be checked by the expected "nick" plus
     * id; manager and version drive the member order and getMaxVersion.
     */
    private fun member(groupId: Long, userId: Long, manager: Boolean?, version: Long?) =
        GroupMemberEntity(groupId, userId, "nick$userId", null, null, null, manager, null, null, null, null, null, version, null, 1L)

    @Test
    fun friendsListAndSoftDelete(): Unit = runBlocking {
        val dao = db.friendDao()
        // The rows go in as ids 2, 1, 3, so the list order below comes from the query, not from
        // the insert order.
        dao.insertAll(listOf(friend(2, "bob"), friend(1, "amy"), friend(3, "cat", deleted = true)))

        assertEquals(listOf("amy", "bob"), dao.observeFriends().first().map { it.nickName })
        assertEquals(true, dao.findById(1)!!.online)
        assertNull(dao.findById(1)!!.isDnd)

        // This is a soft delete: the row stays findable with deleted set, but the list no longer
        // shows it.
        dao.markDeleted(2)
        assertEquals(listOf("amy"), dao.observeFriends().first().map { it.nickName })
        assertEquals(true, dao.findById(2)!!.deleted)

        // A sync replaces the whole list: clear, then insert.
        dao.deleteAll()
        assertNull(dao.findById(1))
    }

    @Test
    fun groupsMuteFlagsAndPinnedMessage(): Unit = runBlocking {
        val dao = db.groupDao()
        // The rows go in out of order, and "gone" is dissolved, so the list must both sort and
        // drop it.
        dao.insertAll(listOf(group(2, "beta"), group(1, "alpha"), group(3, "gone", dissolve = true)))

        assertEquals(listOf("alpha", "beta"), dao.observeGroups().first().map { it.name })

        // Muted and all-muted are separate columns: setting one leaves the other false.
        dao.updateMuted(1, true)
        dao.updateAllMuted(2, true)
        assertEquals(true, dao.getById(1)!!.isMuted)
        assertEquals(false, dao.getById(1)!!.isAllMuted)
        assertEquals(true, dao.getById(2)!!.isAllMuted)

        dao.updateTopMessage(1, 99, 0, "pinned", 7, "amy", 1234)
        val pinned = dao.observeGroup(1).first()!!
        assertEquals(99L, pinned.topMessageId)
        assertEquals("pinned", pinned.topMessageContent)
        assertEquals("amy", pinned.topMessageSenderName)
        assertEquals(1234L, pinned.topMessageSendTime)
        // Passing all nulls clears the pin, and the member count still reads 3, so the update
        // touches only the pin columns.
        dao.updateTopMessage(1, null, null, null, null, null, null)
        assertNull(dao.getById(1)!!.topMessageId)
        assertEquals(3, dao.getById(1)!!.memberCount)

        dao.deleteAll()
        assertNull(dao.getById(1))
    }

    @Test
    fun groupMembersOrderLookupAndVersion(): Unit = runBlocking {
        val dao = db.groupMemberDao()
        // User 10 is in both groups, so getMember must match on the group id as well as the user
        // id.
        dao.insertAll(listOf(member(1, 30, false, 4), member(1, 10, null, 9), member(1, 20, true, 2), member(2, 10, true, 1)))

        // Managers first, then by user id; a member without the flag comes last.
        assertEquals(listOf(20L, 30L, 10L), dao.loadMembers(1).map { it.userId })
        // The suspend load and the flow give the same rows in the same order.
        assertEquals(dao.loadMembers(1), dao.observeMembers(1).first())
        assertEquals("nick30", dao.getMember(1, 30)!!.showNickName)
        assertNull(dao.getMember(2, 30))
        // The highest version is 9 whatever the insert order, and a group with no members gives
        // null, not 0.
        assertEquals(9L, dao.getMaxVersion(1))
        assertNull(dao.getMaxVersion(5))

        dao.deleteAll()
        assertEquals(emptyList<GroupMemberEntity>(), dao.loadMembers(1))
    }
}
