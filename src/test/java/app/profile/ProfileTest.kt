/*
 * Covers the profile screens against the test server through view models of the launched
 * MainActivity. start creates and signs in an account and keeps its phone in a field for the
 * phone-change test. Each test then either calls a view model's loaders or coroutine helpers
 * directly inside runBlocking, or triggers an action and waits with waitMain. Results are checked
 * in the view model's state and, where it matters, on the server through a Peer or the app's own
 * API caller. Persistence is checked by building a second view model under another key and reading
 * what it loads.
 */
package app.profile

import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import app.chat.Peer
import app.chat.Peer.Companion.newPhone
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import app.start.AppTest
import com.obmevio.kxmysc.android.MainActivity
import com.obmevio.kxmysc.android.core.network.api.BlacklistApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile area: friend requests need approval; home with its counts, and a friend request's
 * signal reloading the pending count; password and phone; preferences; blacklist; system notices;
 * report, history and detail; and teen mode, through the view models of MainActivity's factory.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * Resolved from the component on each read; used to query the server through the app's own
     * network stack.
     */
    private val apiCaller get() = get<ApiCaller>(component.apiCallerProvider)

    /** Signs a new account (named [nickName]) in and starts MainActivity; returns the account. */
    private var phone = ""

    /**
     * Stores the new phone in the phone field before signing in, so the phone-change test can know
     * the current number.
     */
    private fun start(nickName: String = "Amy"): Pair<Peer, ActivityScenario<MainActivity>> {
        phone = newPhone()
        val me = Peer(server, phone, server.createUser(phone, "secret", nickName = nickName))
        signIn(phone)
        return me to launch()
    }

    @Test
    fun profileHomeShowsTheSignedInUsersCountsAndAFriendRequestSignalReloadsThePendingOne(): Unit = runBlocking {
        val (amy, scenario) = start()
        // An account made only for this sends the one pending request.
        Peer(server, newPhone()).call("POST", "/friend/request/apply", mapOf("friendId" to amy.id, "remark" to "hi"))
        // Amy's own group makes the group count 1.
        amy.createGroup("Amy's hollow")

        val vm = viewModel(scenario, ProfileHomeViewModel::class.java)
        // Both loaders run to completion here, so the state can be read without waiting.
        ProfileHomeLoader(vm).load()
        FriendRequestCountLoader(vm).load()
        val state = vm.uiState.value
        assertEquals(null, state.error)
        assertEquals(amy.id to "Amy", state.userId to state.displayName)
        // The order is groups, friends, then pending requests.
        assertEquals(listOf(1, 0, 1), listOf(state.groupCount, state.friendCount, state.friendRequestCount))
        // The rank title expected for a brand-new account.
        assertEquals("初级体验官", state.rankTitle)

        // The count is forced to 5 so that the event's effect can be seen: only a reload from the
        // server brings it back to 1.
        vm.mutableUiState.value = vm.uiState.value.copy(friendRequestCount = 5)
        get<FriendRequestEvents>(component.friendRequestEventsProvider).events.tryEmit(Unit)
        waitMain { vm.uiState.value.friendRequestCount == 1 }
    }

    @Test
    fun changePhoneThenPassword() {
        val (me, scenario) = start()
        // Kept before the local val below shadows the phone field with a view model.
        val current = phone
        val phone = viewModel(scenario, LoginViewModel::class.java)
        phone.loadCurrentPhone()
        waitMain { phone.uiState.value.currentPhone == current }
        phone.sendOldCode()
        // Waits both for the server to have recorded a code and for the old number's countdown to
        // start.
        waitMain { server.lastSmsCode(current) != null && phone.uiState.value.oldCountdown > 0 }
        phone.onOldCodeChange(server.lastSmsCode(current)!!)
        val newNumber = newPhone()
        phone.onNewPhoneChange(newNumber)
        phone.sendNewCode()
        waitMain { server.lastSmsCode(newNumber) != null }
        phone.onNewCodeChange(server.lastSmsCode(newNumber)!!)
        phone.submit()
        waitMain { phone.uiState.value.success }

        val password = viewModel(scenario, UserViewModel2::class.java)
        // The error is asserted with no wait, so a password under six characters is refused
        // synchronously.
        password.submit("secret", "abc", "abc")
        assertEquals("新密码至少 6 位", password.state.value.error)
        password.submit("secret", "newpass1", "newpass1")
        waitMain { password.state.value.success }
        // Signing in with the new number and new password must reach the same account.
        assertEquals(me.id, signIn(newNumber, "newpass1"))
    }

    @Test
    fun soundAndVibrateSwitchesAreKept() {
        val (_, scenario) = start()
        // Each call uses its own key, so "again" is a second instance that has to load the
        // switches from storage rather than keep the first one's state.
        fun loaded(key: String) = viewModel(scenario, SettingsViewModel2::class.java, key).also {
            runBlocking { StartupLauncher(it).start() }
            waitMain { !it.state.value.loading }
        }
        val vm = loaded("first")
        // Both switches start on.
        assertEquals(true to true, vm.state.value.audioTipOn to vm.state.value.vibrate)
        vm.setAudioTip(false)
        waitMain { !vm.state.value.updatingAudioTip }
        assertEquals("提示音设置已更新", vm.state.value.actionNotice)
        vm.setVibrate(false)
        assertEquals(false to false, loaded("again").state.value.let { it.audioTipOn to it.vibrate })
    }

    @Test
    fun aBlockedUserIsListedAndTakenOff(): Unit = runBlocking {
        val (amy, scenario) = start()
        val other = Peer(server, newPhone())
        // The block is made on the server, before the list is loaded.
        amy.call("POST", "/blacklist/add?userId=${other.id}")
        val vm = viewModel(scenario, BlacklistViewModel::class.java)
        // Initialisation is invoked by hand and then awaited through the loading flag.
        LaunchInitSuspend(vm).launchInit()
        waitMain { !vm.mutableState.value.loading }
        assertEquals(listOf(other.id), vm.mutableState.value.rows.map { it.dto.userId })
        // Removal runs to completion in this scope; both the local rows and the server's list must
        // then be empty.
        BlacklistRowRemover(vm, other.id)(this)
        assertEquals(0, vm.mutableState.value.rows.size)
        assertEquals(0, apiCaller.requireData { get<BlacklistApi>(component.provideBlacklistApiProvider).list() }.size)
    }

    @Test
    fun systemNoticeAndDetail() {
        val (_, scenario) = start()
        // The server returns the message id that the detail load needs.
        val id = server.sendSystemMessage("维护通知", intro = "今晚维护", html = "<p>22:00 停服</p>")
        val list = viewModel(scenario, MessageViewModel::class.java)
        runBlocking { SystemMessageLoader2(list)(this) }
        assertEquals(listOf("维护通知"), list.state.value.notices.map { it.title })

        val detail = viewModel(scenario, ChatHistoryViewModel::class.java)
        // A null send time is passed on as 0.
        launchSystemNoticeDetailLoad(detail, id, "维护通知", list.state.value.notices.single().sendTime ?: 0L)
        waitMain { !detail.state.value.loading }
        assertEquals("<p>22:00 停服</p>", detail.state.value.richHtml)
    }

    @Test
    fun aReportShowsInHistoryAndDetail() {
        val (_, scenario) = start()
        val bob = Peer(server, newPhone()).id
        val form = viewModel(scenario, ComplaintImageViewModel::class.java)
        form.ensureTargetAccess(1, bob, "Bob")
        form.submit()
        // Submitting with no reason chosen is refused synchronously, with no request sent.
        assertEquals("请选择举报类型", form.state.value.error)
        // Reason 5 becomes the report's type and its content label in the history.
        form.selectReason(5)
        form.submit()
        waitMain { form.state.value.submitDone }

        val history = viewModel(scenario, ComplaintViewModel2::class.java)
        runBlocking { loadRecordsAction(history) }
        // The new report is listed under processing.
        val report = history.state.value.processing.single()
        assertEquals("Bob" to 5, report.targetName to report.type)
        assertEquals("举报类型：广告 / 垃圾信息", report.content)

        val detail = viewModel(scenario, ComplaintViewModel::class.java)
        // Called with the report's id, then awaited until the detail is filled.
        detail.submitComplaint(report.id)
        waitMain { detail.state.value.detail != null }
        assertEquals(1, detail.state.value.detail?.status)
    }

    @Test
    fun teenModePinIsKept() {
        val (me, scenario) = start()
        val teen = viewModel(scenario, TeenModeViewModel::class.java, "first")
        waitMain { teen.uiState.value.userId == me.id }
        teen.onToggleTeenMode(true)
        // The entry passed with 3 must match the one passed with 2. "1235" is refused with a
        // toast, and "1234" then turns the mode on.
        teen.onPinSubmitted(2, "1234")
        teen.onPinSubmitted(3, "1235")
        assertEquals("密码不一致，请重新设置", teen.uiState.value.toast)
        teen.onPinSubmitted(3, "1234")
        assertTrue(teen.uiState.value.modeEnabled)
        teen.applyDailyLimit(90)

        // A second instance must find the mode, the limit and the pin as stored by the first.
        val again = viewModel(scenario, TeenModeViewModel::class.java, "again")
        waitMain { again.uiState.value.modeEnabled }
        assertEquals(90 to "1234", again.uiState.value.dailyLimitMinutes to again.uiState.value.guardianPin)
    }

    @Test
    fun theFriendApprovalSwitchReachesTheServer() {
        val (me, scenario) = start()
        val vm = viewModel(scenario, PushViewModel::class.java)
        StartupLauncher2(vm).start()
        waitMain { !vm.uiState2.value.loading }
        // The starting value is read from the app and must match the server's.
        val was = vm.uiState2.value.manualApproveOn
        assertEquals(was, (me.call("GET", "/user/self") as Map<*, *>)["isManualApprove"])
        // Flips the switch, so the test holds whichever value the account started with.
        vm.setManualApprove(!was)
        waitMain { !vm.uiState2.value.updatingManualApprove }
        assertEquals(!was to null, vm.uiState2.value.manualApproveOn to vm.uiState2.value.error)
        assertEquals(!was, (me.call("GET", "/user/self") as Map<*, *>)["isManualApprove"])
    }
}
