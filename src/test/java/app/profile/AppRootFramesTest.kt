package app.profile

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.call.ui.RtcInvite
import app.message.MessageContentFormatter
import app.websocket.ConnState
import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.obmevio.kxmysc.android.core.network.dto.LoginRequest
import app.call.ui.PeerConnectionManager
import app.call.ui.RtcSignalingEngine
import app.chat.Peer
import app.prefs.PrivacyStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * N6, N7, N9: through the app root (RtcCallViewModel), offline messages and live WebSocket frames
 * reach the chat store, and a forced logout the snackbar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRootFramesTest : ProfileGraphTest() {
    private val amy = Peer(server, "13800000031")
    private val bob = Peer(server, "13800000032")

    private fun latest() = runBlocking { g.chat.db.messageDao().findLatest("p_${bob.id}")?.serverId }

    private fun root(): RtcCallViewModel {
        val (net, chat) = g.net to g.chat
        val context = ApplicationProvider.getApplicationContext<Application>()
        return g.keep(
            RtcCallViewModel(
                net.authStore, PrivacyStore(context), net.authRepository, net.wsClient,
                RtcSignalingEngine(net.wsClient, net.authStore, PeerConnectionManager(context), net.scope),
                chat.db.conversationDao(), chat.db.friendDao(), chat.db.groupDao(), chat.chatSync, chat.contactSync,
                chat.noticeStore, g.squareNoticeApi, chat.friendApi, chat.friendRequestEvents, net.apiCaller, net.updateRepository,
            )
        )
    }

    @Test
    fun offlineAndLiveMessagesReachTheChatStore() {
        root()
        bob.befriend(amy)
        val offline = bob.sendPrivate(amy.id, "离线时发的")
        g.signIn("13800000031")
        waitMain(10) { latest() == offline }
        val live = bob.sendPrivate(amy.id, "在线时发的")
        waitMain(10) { latest() == live }
    }

    /** N6: a sign-in elsewhere reaches the root's collector (AppNavHost) as the force-offline snackbar. */
    @Test
    fun aSignInElsewhereShowsTheForceOfflineSnackbar() {
        val vm = root()
        val snackbars = SnackbarHostState()
        vm.viewModelScope.launch { vm.events.collect(LoginStatusCollector(snackbars, mutableStateOf("home"), mutableStateListOf<RtcInvite>(), 0)) }
        g.signIn("13800000031")
        waitMain(10) { g.net.wsClient.state.value == ConnState.LOGGED_IN }
        val other = runBlocking { g.net.authApi.login(LoginRequest(1, "13800000031", password = "secret")) }.data!!
        val login = MessageContentFormatter.encodeCommand(g.net.moshi, IMCmdType.LOGIN, mapOf("accessToken" to other.accessToken, "devId" to 1L))
        OkHttpClient().newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {}).send(login)
        waitMain(10) { snackbars.currentSnackbarData?.visuals?.message == "您已在其他地方登录，将被强制下线" }
    }
}
