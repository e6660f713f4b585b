package app.ui1

import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.chat.ChatGraph
import app.chat.ConversationDaoHolder
import app.chat.EmojiRepository
import app.chat.Peer
import app.chat2.ChatViewModel
import app.chat2.SessionListViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.waitFor
import com.obmevio.kxmysc.android.core.model.MessageStatus
import com.obmevio.kxmysc.android.core.model.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.KxServer

/**
 * Jobs 22, 31 and 44 through the mailbox and chat view models, built on the real repositories
 * (ChatGraph) against stubs/server; Bob is the other phone, acting over HTTP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelsTest {
    private val server = KxServer().start()
    private val g = ChatGraph(ApplicationProvider.getApplicationContext(), server)
    private val amy = Peer(server, "13800000001")
    private val bob = Peer(server, "13800000002")
    private val p get() = "p_${bob.id}"
    private val collectors = CoroutineScope(Dispatchers.Main)
    private val viewModels = mutableListOf<ViewModel>()

    @Before
    fun signIn() {
        bob.befriend(amy)
        g.signIn("13800000001")
        waitFor { server.isOnline(amy.id) }
        g.collectFrames()
    }

    @After
    fun tearDown() {
        collectors.cancel()
        // Their work would outlive the test (no ViewModelStore clears them here).
        viewModels.forEach { it.viewModelScope.cancel() }
        idleMain()
        g.close()
        server.shutdown()
    }

    /**
     * The view models run on the main thread: let its queued work run while waiting, moving its
     * clock on so that delayed work (the mailbox's 50 ms debounce) comes due.
     */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))

    private fun until(seconds: Int = 5, condition: () -> Boolean) = waitFor(seconds) { idleMain(); condition() }

    private fun bobsQueue() = bob.call("GET", "/message/private/loadOfflineMessage?minId=0") as List<*>

    @Test
    fun theMailboxListsAConversationOnceAMessageArrivesAndFiltersByKeyword() {
        val vm = SessionListViewModel(
            ConversationDaoHolder(g.db.conversationDao()), g.chatSync, g.contactSync, g.db.friendDao(), g.db.groupDao(), g.net.config,
        ).also { viewModels += it }
        collectors.launch { vm.uiState.collect {} }
        bob.sendPrivate(amy.id, "在吗\n  晚上好")
        until { vm.uiState.value.items.any { it.id == p && it.preview == "在吗 晚上好" } }
        val item = vm.uiState.value.items.single { it.id == p }
        assertEquals("1", item.unread)
        assertEquals("", vm.uiState.value.emptyTitle)

        vm.keyword.value = "晚上"
        until { vm.uiState.value.items.map { it.id } == listOf(p) }
        vm.keyword.value = "没有这个词"
        until { vm.uiState.value.items.isEmpty() }
        assertEquals("没有匹配的会话", vm.uiState.value.emptyTitle)
    }

    @Test
    fun aTextSentFromTheChatReachesBobAndARecallRemovesItOnBothSides() {
        val vm = ChatViewModel(g.conversations, EmojiRepository(ApplicationProvider.getApplicationContext(), g.net.moshi), g.contactSync, g.activeChat).also { viewModels += it }
        vm.open(p, "bob")
        until { g.activeChat.loading.value == p && !vm.uiStateFlow.value.loading }

        vm.submit("你好 bob")
        until { !vm.uiStateFlow.value.sending && vm.uiStateFlow.value.messages.any { it.isSelf && it.preview == "你好 bob" && it.status == MessageStatus.DELIVERED.code } }
        assertTrue(!vm.uiStateFlow.value.sendFailed)
        val mine = vm.uiStateFlow.value.messages.single { it.isSelf }
        // Bob's phone gets it.
        assertTrue(bobsQueue().any { (it as Map<*, *>)["id"].let { id -> (id as Number).toLong() == mine.serverId } && it["content"] == "你好 bob" })

        // Bob's reply shows up in the open chat without a reload.
        val bobsId = bob.sendPrivate(amy.id, "收到")
        until { vm.uiStateFlow.value.messages.any { !it.isSelf && it.preview == "收到" } }

        vm.recallMessage(p, mine.localId)
        until { vm.uiStateFlow.value.messages.any { it.localId == mine.localId && it.preview == "你撤回了一条消息" } }
        // On Bob's side the message now stands as a recall.
        val recalled = bobsQueue().map { it as Map<*, *> }.single { (it["id"] as Number).toLong() == mine.serverId }
        assertEquals(MessageType.RECALL.code, (recalled["type"] as Number).toInt())

        // Bob recalls his: Amy's open chat turns it into a tip.
        bob.call("DELETE", "/message/private/recall/$bobsId")
        until { vm.uiStateFlow.value.messages.none { it.preview == "收到" } }
        assertTrue(vm.uiStateFlow.value.messages.any { it.preview == "对方撤回了一条消息" })
    }

    @Test
    fun aRefusedSendKeepsTheInputAndShowsWhyAndARetryDeliversIt() {
        val vm = ChatViewModel(g.conversations, EmojiRepository(ApplicationProvider.getApplicationContext(), g.net.moshi), g.contactSync, g.activeChat).also { viewModels += it }
        vm.open(p, "bob")
        until { !vm.uiStateFlow.value.loading && vm.uiStateFlow.value.conversationId == p }
        bob.call("POST", "/blacklist/add?userId=${amy.id}")

        vm.uiState.update { it.copy(input = "还在吗") }
        vm.submit("还在吗")
        until { vm.uiStateFlow.value.sendFailed }
        val refused = vm.uiStateFlow.value
        assertTrue(!refused.sending && !refused.sendFailureMessage.isNullOrBlank())
        assertEquals("还在吗", refused.input)
        // The refused message stays in the chat, not yet on the server.
        until { vm.uiStateFlow.value.messages.any { it.preview == "还在吗" && it.status == MessageStatus.PENDING.code } }
        val pending = vm.uiStateFlow.value.messages.single { it.preview == "还在吗" }

        bob.call("DELETE", "/blacklist/remove?userId=${amy.id}")
        vm.retryBlockedMessage(pending.localId)
        // The retry clears the failure once the server took the message.
        until { !vm.uiStateFlow.value.sendFailed && vm.uiStateFlow.value.messages.any { it.localId == pending.localId && it.status == MessageStatus.DELIVERED.code } }
        assertNull(vm.uiStateFlow.value.sendFailureMessage)
        assertTrue(bobsQueue().any { (it as Map<*, *>)["content"] == "还在吗" })
    }
}
