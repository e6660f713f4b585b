package app.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N8: contact sync of friends, groups and members, with the mailbox stubs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactSyncTest {
    private val server = KxServer().start()
    private val g = ChatGraph(ApplicationProvider.getApplicationContext(), server)
    private val amy = Peer(server, "13800000001")
    private val bob = Peer(server, "13800000002")
    private val cat = Peer(server, "13800000003")

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    @Test
    fun friendsGroupsMembersAndMailboxStubsAreSyncedThenFollowChanges() = runBlocking {
        bob.befriend(amy)
        cat.befriend(amy)
        bob.befriend(cat)
        val tea = bob.createGroup("茶水间", amy.id, cat.id)
        val gone = bob.createGroup("临时群", amy.id)
        g.signIn("13800000001")

        g.contactSync.syncAll()

        val db = g.db
        assertEquals(setOf(bob.id, cat.id), db.friendDao().observeFriends().first().map { it.id }.toSet())
        assertEquals(bob.id, db.groupDao().deleteById(tea)!!.ownerId)
        assertEquals(3, db.groupMemberDao().loadMembers(tea).size)
        val stubs = db.conversationDao().observeConversations().first().associateBy { it.id }
        assertEquals(setOf("p_${bob.id}", "p_${cat.id}", "g_$tea", "g_$gone"), stubs.keys)
        assertEquals("茶水间", stubs.getValue("g_$tea").title)
        val versionBefore = db.groupMemberDao().deleteByGroupId(tea)!!

        // Cat leaves the tea room, Bob dissolves the other group, Amy drops Cat as a friend.
        cat.call("DELETE", "/group/quit/$tea")
        bob.call("DELETE", "/group/delete/$gone")
        amy.call("DELETE", "/friend/delete/${cat.id}")
        g.contactSync.syncAll()

        // Members come incrementally (changes after the stored version).
        assertTrue(db.groupMemberDao().deleteByGroupId(tea)!! > versionBefore)
        assertEquals(true, db.groupMemberDao().deleteMember(tea, cat.id)!!.quit)
        assertTrue(db.conversationDao().getById("g_$gone")!!.deleted)
        assertFalse(db.conversationDao().getById("g_$tea")!!.deleted)
        assertNull(db.friendDao().observeFriends().first().firstOrNull { it.id == cat.id })
    }
}
