package app.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N15: retention of old messages (by age in batches of 500, then by database size). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetentionTest {
    private val server = KxServer().start()
    private val g = ChatGraph(ApplicationProvider.getApplicationContext(), server)
    private val day = 24L * 3600L * 1000L

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    private fun message(serverId: Long, sendTime: Long) = MessageEntity(
        serverId = serverId, clientMsgId = null, conversationId = "p_2", messageType = 0, status = 1, senderId = 2L,
        receiveId = 1L, groupId = null, rawJson = "{}", contentPreview = "m$serverId", sendTime = sendTime, createdAt = sendTime,
    )

    @Test
    fun messagesOlderThanTheRetentionGoInBatchesThenTheOldestGoWhileTheDatabaseIsTooBig() = runBlocking {
        val now = System.currentTimeMillis()
        val messages = g.db.messageDao()
        (1L..700L).forEach { messages.insert(message(it, now - 40 * day + it)) }
        messages.insert(message(701, now - 2 * day))
        messages.insert(message(702, now))

        g.chatSync.applyRetention(30, Long.MAX_VALUE, 0.8)
        assertEquals(listOf(702L, 701L), messages.loadLatest("p_2", 1000).map { it.serverId })

        g.chatSync.applyRetention(30, 1L, 0.8)
        assertEquals(0, messages.loadLatest("p_2", 1000).size)
    }
}
