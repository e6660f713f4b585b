/*
 * Checks the sync repositories of App's component against the test server. Each test builds the
 * server side first with Peer calls such as befriend, createGroup and sendPrivate. It then signs
 * Amy in and runs a repository call inside background. The assertions read the Room DAOs and the
 * watermarks in MessageIdStore. Conversation ids take the forms p_<friend id>, g_<group id>, and
 * s_0 for system messages.
 */
package app.chat

import app.chat.Peer.Companion.newPhone
import app.network.ApiCaller
import app.prefs.MessageIdStore
import app.start.AppTest
import app.websocket.Frame
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offline pull after sign-in (paged, stored, acked, watermarked; run by the app root at
 * sign-in), the contact sync of friends, groups, members and mailbox stubs, and retention, through
 * the sync repositories of App's component.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSyncTest : AppTest() {
    /**
     * Getters, so each access resolves the object from App's component.
     */
    private val db get() = get<KxAppDatabase>(component.provideDatabaseProvider)
    private val contactSync get() = get<ContactSyncRepository>(component.provideContactSyncRepositoryProvider)
    private val chatSync get() = get<ChatSyncRepository>(component.provideChatSyncRepositoryProvider)
    private val ids get() = get<MessageIdStore>(component.messageIdStoreProvider)
    private val amyPhone = newPhone()
    private val amy = Peer(server, amyPhone)
    private val bob = Peer(server, newPhone())

    /**
     * Null when the conversation row does not exist.
     */
    private fun unread(cid: String) = runBlocking { db.conversationDao().getById(cid)?.unreadCount }

    @Test
    fun friendsGroupsMembersAndMailboxStubsAreSyncedThenFollowChanges(): Unit = runBlocking {
        val cat = Peer(server, newPhone())
        bob.befriend(amy)
        cat.befriend(amy)
        bob.befriend(cat)
        val tea = bob.createGroup("茶水间", amy.id, cat.id)
        val gone = bob.createGroup("临时群", amy.id)
        signIn(amyPhone)

        background { contactSync.syncAll() }

        // Only Amy's friends are stored, never Amy herself.
        assertEquals(setOf(bob.id, cat.id), db.friendDao().observeFriends().first().map { it.id }.toSet())
        assertEquals(bob.id, db.groupDao().getById(tea)!!.ownerId)
        // The group's members are Bob (owner), Amy and Cat.
        assertEquals(3, db.groupMemberDao().loadMembers(tea).size)
        val stubs = db.conversationDao().observeConversations().first().associateBy { it.id }
        // There is one conversation stub per friend and per group, created before any message
        // exists.
        assertEquals(setOf("p_${bob.id}", "p_${cat.id}", "g_$tea", "g_$gone"), stubs.keys)
        assertEquals("茶水间", stubs.getValue("g_$tea").title)
        // The highest member version stored before the changes, used as the baseline for the
        // incremental fetch.
        val versionBefore = db.groupMemberDao().getMaxVersion(tea)!!

        // Cat leaves the tea room, Bob dissolves the other group, Amy drops Cat as a friend.
        cat.call("DELETE", "/group/quit/$tea")
        bob.call("DELETE", "/group/delete/$gone")
        amy.call("DELETE", "/friend/delete/${cat.id}")
        background { contactSync.syncAll() }

        // Members come incrementally (changes after the stored version).
        assertTrue(db.groupMemberDao().getMaxVersion(tea)!! > versionBefore)
        // A member who left is kept with quit set rather than deleted.
        assertEquals(true, db.groupMemberDao().getMember(tea, cat.id)!!.quit)
        // The dissolved group's conversation is flagged deleted but still stored.
        assertTrue(db.conversationDao().getById("g_$gone")!!.deleted)
        assertFalse(db.conversationDao().getById("g_$tea")!!.deleted)
        // The dropped friend is removed from the observed list.
        assertNull(db.friendDao().observeFriends().first().firstOrNull { it.id == cat.id })
    }

    @Test
    fun offlineMessagesArePulledPageByPageStoredAckedAndWatermarked(): Unit = runBlocking {
        bob.befriend(amy)
        // 120 private messages: more than one server page (100), so the pull pages by max id.
        val privateIds = (1..120).map { bob.sendPrivate(amy.id, "m$it") }
        val groupId = bob.createGroup("树洞", amy.id)
        bob.sendGroup(groupId, "大家好")
        val lastGroupId = bob.sendGroup(groupId, "@amy 看这里", listOf(amy.id))
        val seq = server.sendSystemMessage("系统公告", intro = "维护通知")

        signIn(amyPhone)
        background { chatSync.syncConversations() }

        val messages = db.messageDao()
        // All 120 are stored across the two pages, 100 and then 20.
        assertEquals(120, messages.loadLatest("p_${bob.id}", 500).size)
        assertEquals("m120", messages.findLatest("p_${bob.id}")!!.contentPreview)
        // The two messages and the server's "joined" tip, which is not counted as unread.
        assertEquals(3, messages.loadLatest("g_$groupId", 10).size)
        // System messages go to the single conversation s_0.
        assertEquals("系统公告", messages.findLatest("s_0")!!.contentPreview)
        assertEquals(120, unread("p_${bob.id}"))
        val group = db.conversationDao().getById("g_$groupId")!!
        // Two unread: the two messages Bob sent.
        assertEquals(2, group.unreadCount)
        // Set because the second message lists Amy's id among those mentioned.
        assertTrue(group.atMe)

        // Each watermark ends at the highest id or seq pulled.
        assertEquals(privateIds.last(), ids.getMaxId(MessageIdStore.privateMsgMaxIdKey))
        assertEquals(lastGroupId, ids.getMaxId(MessageIdStore.groupMsgMaxIdKey))
        assertEquals(seq, ids.getMaxId(MessageIdStore.systemMsgMaxSeqNoKey))
        // Acked: the server's offline queues are empty now.
        val api = get<MessageApi>(component.messageApiProvider)
        val apiCaller = get<ApiCaller>(component.apiCallerProvider)
        // Pulling from 0 returns nothing, so every pulled message was acked.
        assertTrue(apiCaller.requireData { api.loadPrivateOffline(0) }.isEmpty())
        assertTrue(apiCaller.requireData { api.loadGroupOffline(0) }.isEmpty())

        // A second sync pulls from the watermarks and stores nothing twice.
        bob.sendPrivate(amy.id, "later")
        background { chatSync.syncConversations() }
        // Only "later" is added, so the 120 earlier ones are neither stored nor counted again.
        assertEquals(121, messages.loadLatest("p_${bob.id}", 500).size)
        assertEquals(121, unread("p_${bob.id}"))
    }

    @Test
    fun theAppRootPullsWhatCameWhileSignedOutThenTakesLiveMessages() {
        bob.befriend(amy)
        val offline = bob.sendPrivate(amy.id, "离线时发的")
        signIn(amyPhone)
        launch()
        fun latest() = runBlocking { db.messageDao().findLatest("p_${bob.id}")?.serverId }
        // The offline message is pulled by the root's sync.
        waitMain(30) { latest() == offline }
        val live = bob.sendPrivate(amy.id, "在线时发的")
        // The second message arrives after the pull, through the live connection.
        waitMain(30) { latest() == live }
    }

    @Test
    fun framesArrivingBehindTheBarrierAreKeptAndFlushedAfterTheSync(): Unit = runBlocking {
        bob.befriend(amy)
        signIn(amyPhone)
        val live = mapOf("id" to 9001L, "sendId" to bob.id, "recvId" to amy.id, "type" to 0, "content" to "live", "sendTime" to System.currentTimeMillis())
        // On LOGGED_IN the app raises the barrier before the resync starts.
        chatSync.uiBarrier.value = true
        // While the barrier is up, the frame is kept aside instead of being stored.
        background { chatSync.enqueue(Frame(IMCmdType.PRIVATE_MESSAGE, live)) }
        assertEquals(null, db.messageDao().findLatest("p_${bob.id}"))

        // After the pull, the kept frame is stored and the barrier and sync status both go back to
        // false.
        background { chatSync.syncOfflineMessages(true) }

        assertEquals("live", db.messageDao().findLatest("p_${bob.id}")!!.contentPreview)
        assertFalse(chatSync.uiBarrierFlow.value)
        assertFalse(chatSync.syncStatus.value)
        // The watermark follows the flushed live frame (id 9001).
        assertEquals(9001L, ids.getMaxId(MessageIdStore.privateMsgMaxIdKey))
    }

    @Test
    fun aSyncWithoutASessionPullsNothingAndLowersTheBarrier(): Unit = runBlocking {
        bob.befriend(amy)
        bob.sendPrivate(amy.id, "queued")
        // No signIn here, so there is no session for the pull.
        chatSync.uiBarrierFlow.value = true

        background { chatSync.syncOfflineMessages(true) }

        // The barrier still comes down, so the UI is not left blocked when the pull does not run.
        assertFalse(chatSync.uiBarrierFlow.value)
        assertEquals(null, db.messageDao().findLatest("p_${bob.id}"))
    }

    @Test
    fun messagesOlderThanTheRetentionGoInBatchesThenTheOldestGoWhileTheDatabaseIsTooBig(): Unit = runBlocking {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24L * 3600L * 1000L
        fun message(serverId: Long, sendTime: Long) = MessageEntity(
            serverId = serverId, clientMsgId = null, conversationId = "p_2", messageType = 0, status = 1, senderId = 2L,
            receiveId = 1L, groupId = null, rawJson = "{}", contentPreview = "m$serverId", sendTime = sendTime, createdAt = sendTime,
        )
        val now = System.currentTimeMillis()
        val messages = db.messageDao()
        (1L..700L).forEach { messages.insert(message(it, now - 40 * day + it)) }
        messages.insert(message(701, now - 2 * day))
        messages.insert(message(702, now))

        // With a 30-day retention and no effective size limit, only age counts. All 700 old rows
        // go, leaving 702 and 701, newest first.
        background { chatSync.applyRetention(30, Long.MAX_VALUE, 0.8) }
        assertEquals(listOf(702L, 701L), messages.loadLatest("p_2", 1000).map { it.serverId })

        // With the size limit set to 1, the database stays too big, so the oldest rows go until
        // none is left.
        background { chatSync.applyRetention(30, 1L, 0.8) }
        assertEquals(0, messages.loadLatest("p_2", 1000).size)
    }
}
