package app.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.call.ui.PeerConnectionManager
import app.call.ui.RtcSignalingEngine
import app.chat.Peer
import app.prefs.PrivacyStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** N7, N9: through the app root (RtcCallViewModel), offline messages and live WebSocket frames reach the chat store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRootFramesTest {
    private val server = KxServer().start()
    private val g = ProfileGraph(ApplicationProvider.getApplicationContext(), server)
    private val amy = Peer(server, "13800000031")
    private val bob = Peer(server, "13800000032")

    @After
    fun tearDown() {
        g.close()
        server.shutdown()
    }

    private fun latest() = runBlocking { g.chat.db.messageDao().findLatest("p_${bob.id}")?.serverId }

    @Test
    fun offlineAndLiveMessagesReachTheChatStore() {
        val (net, chat) = g.net to g.chat
        val context = ApplicationProvider.getApplicationContext<Application>()
        g.keep(
            RtcCallViewModel(
                net.authStore, PrivacyStore(context), net.authRepository, net.wsClient,
                RtcSignalingEngine(net.wsClient, net.authStore, PeerConnectionManager(context), net.scope),
                chat.db.conversationDao(), chat.db.friendDao(), chat.db.groupDao(), chat.chatSync, chat.contactSync,
                chat.noticeStore, g.squareNoticeApi, chat.friendApi, chat.friendRequestEvents, net.apiCaller, net.updateRepository,
            )
        )
        bob.befriend(amy)
        val offline = bob.sendPrivate(amy.id, "离线时发的")
        g.signIn("13800000031")
        waitMain(10) { latest() == offline }
        val live = bob.sendPrivate(amy.id, "在线时发的")
        waitMain(10) { latest() == live }
    }
}
