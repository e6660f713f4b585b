package app.chatui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.chat.ChatSyncRepository
import app.chat.Peer
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After

/** The mailbox and chat screens from MainActivity, for Amy (this phone) and her friends acting over HTTP. */
abstract class ChatUiTest : AppTest() {
    private var scenario: ActivityScenario<MainActivity>? = null

    /** A screen left running would keep the next test's Compose busy. */
    @After
    fun close() {
        scenario?.close()
    }

    /** Amy, signed in, and her friend Bob. */
    fun amyAndBob(amyPhone: String, bobPhone: String): Pair<Peer, Peer> {
        val amy = Peer(server, amyPhone)
        val bob = Peer(server, bobPhone)
        bob.befriend(amy)
        signIn(amyPhone)
        return amy to bob
    }

    /**
     * Starts MainActivity and opens the mailbox tab; waits until the offline sync that the mailbox
     * starts as it opens has ended (a message that arrives during a sync counts as unread).
     */
    fun openMailbox() {
        scenario = launch()
        val sync = get<ChatSyncRepository>(component.provideChatSyncRepositoryProvider)
        // The syncs that start from the tap on, counted as they start (unconfined: none goes unseen).
        val started = AtomicInteger()
        val counting = CoroutineScope(Dispatchers.Unconfined).launch { sync.syncStatus.collect { if (it) started.incrementAndGet() } }
        waitForText("信箱")
        compose.onAllNodesWithText("信箱")[0].performClick()
        waitForText("搜索会话")
        waitMain { started.get() > 0 && !sync.syncStatus.value }
        counting.cancel()
    }

    /** Opens the chat whose mailbox row shows [preview]. */
    fun openChat(preview: String) {
        openMailbox()
        waitForText(preview)
        compose.onNodeWithText(preview).performClick()
        waitForText("说点什么...")
    }

    /** Waits until the node with [text] shows on the screen (not only composed), time moving meanwhile. */
    fun waitShown(text: String) = waitMain(20) { runCatching { compose.onNodeWithText(text).assertIsDisplayed() }.isSuccess }
}

/** What Bob's phone gets: his queue of private messages. */
fun Peer.queue(): List<Map<*, *>> = (call("GET", "/message/private/loadOfflineMessage?minId=0") as List<*>).map { it as Map<*, *> }
