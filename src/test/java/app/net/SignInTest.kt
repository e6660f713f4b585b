/*
 * Each test takes a view model from a launched MainActivity through viewModel(), writes the form's
 * state straight into mutableState or mutableUiState, and then runs the action or job object the
 * screen would run, reading or polling uiState for the result. SMS codes are read back from the
 * stub server's lastSmsCode. Outcomes are checked in AuthStore, on the server and in the local
 * stores. The repo and authStore getters look their objects up on the component at each use.
 */
package app.net

import app.auth.AuthRepository
import app.auth.SmsCooldownStore
import app.bind.ActionFunction
import app.bind.LoginAction
import app.bind.LoginType
import app.bind.LoginViewModel
import app.bind.SendSmsCodeJob as LoginSmsCodeJob
import app.network.ServerException
import app.prefs.AuthStore
import app.prefs.MessageIdStore
import app.resetpassword.ResetPasswordJob
import app.resetpassword.ResetPasswordViewModel
import app.resetpassword.SendSmsCodeJob
import app.start.AppTest
import app.websocket.ConnState
import app.websocket.WsClient
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.PushClientIdHolder

/**
 * Sign-in, SMS sign-in, register, password reset and log-out through the sign-in screens' view
 * models (MainActivity's factory) and the app's AuthRepository.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {
    private val repo get() = get<AuthRepository>(component.provideAuthRepositoryProvider)
    private val authStore get() = get<AuthStore>(component.authStoreProvider)

    /**
     * Runs [block] to its end and gives back what it threw, or null if it returned, so a test can
     * check a failure's type or message.
     */
    private fun failure(block: suspend () -> Unit): Throwable? = runBlocking { runCatching { block() }.exceptionOrNull() }

    @Test
    fun loginReportsWrongPasswordThenSignsIn(): Unit = runBlocking {
        val userId = server.createUser("13800000011", "secret1")
        val vm = viewModel(launch(), LoginViewModel::class.java)

        // The sign-in button (ActionFunction kind 2) checks the agreement before anything is sent.
        vm.mutableState.update { it.copy(userName = " 13800000011 ", password = "wrong") }
        ActionFunction(2, vm)()
        assertEquals("请先阅读并同意《用户协议》《隐私政策》", vm.uiState.value.error)
        // After ActionFunction kind 1, the same kind-2 call gets past the agreement check and
        // reaches the server, as the wrong-password error then shows.
        ActionFunction(1, vm)()
        ActionFunction(2, vm)()
        waitMain { vm.uiState.value.error != null }
        assertEquals("账号或密码错误", vm.uiState.value.error)
        assertFalse(vm.uiState.value.loginSucceeded)
        // A failed sign-in stores no session.
        assertNull(authStore.store.first())

        // Only the password changes; the name is still padded with spaces, so this sign-in also
        // shows the padded phone being accepted.
        vm.mutableState.update { it.copy(password = "secret1") }
        ActionFunction(2, vm)()
        waitMain { vm.uiState.value.loginSucceeded }
        assertNull(vm.uiState.value.error)
        assertEquals(userId, authStore.store.first()?.userId)
    }

    @Test
    fun smsLoginTakesTheTrimmedCode(): Unit = runBlocking {
        val userId = server.createUser("13800000012", "secret1")
        val vm = viewModel(launch(), LoginViewModel::class.java)
        // sendingCode is set first, as the screen would set it before a send; the job leaves it
        // false once it returns.
        vm.mutableState.update { it.copy(credType = LoginType.SMS, userName = "13800000012", sendingCode = true) }
        LoginSmsCodeJob(vm, "13800000012").invoke(this)
        assertFalse(vm.uiState.value.sendingCode)
        // The cooldown starts after the send and reaches the form through the view model's collector.
        waitMain { vm.uiState.value.smsCountdown > 0 }

        // The code is wrapped in spaces, so the sign-in passes only if the code is taken trimmed.
        vm.mutableState.update { it.copy(code = " ${server.lastSmsCode("13800000012")} ") }
        LoginAction(vm.uiState.value, vm)
        assertTrue(vm.uiState.value.loginSucceeded)
        assertEquals(userId, authStore.store.first()?.userId)
    }

    @Test
    fun resetPasswordWithTheSmsCode(): Unit = runBlocking {
        server.createUser("13800000013", "oldpass")
        val vm = viewModel(launch(), ResetPasswordViewModel::class.java)
        vm.mutableUiState.update { it.copy(phone = "13800000013", newPassword = "newpass", confirmPassword = "newpass", sendingCode = true) }
        SendSmsCodeJob(vm, "13800000013").run()
        assertNull(vm.uiState.value.error)
        waitMain { vm.uiState.value.smsCountdown > 0 }

        // 000000 stands here for a code the server did not send; loading is set as the screen sets
        // it before a reset.
        vm.mutableUiState.update { it.copy(code = "000000", loading = true) }
        ResetPasswordJob(vm, vm.uiState.value).run()
        assertEquals("验证码错误或已过期", vm.uiState.value.error)
        assertFalse(vm.uiState.value.success)

        vm.mutableUiState.update { it.copy(code = server.lastSmsCode("13800000013")!!, error = null, loading = true) }
        ResetPasswordJob(vm, vm.uiState.value).run()
        assertTrue(vm.uiState.value.success)
        // Once the reset is done the old password is refused, and the new one signs in on the next
        // line.
        assertEquals("账号或密码错误", failure { repo.login("13800000013", "oldpass") }?.message)
        signIn("13800000013", "newpass")
    }

    @Test
    fun registerReportTheCidAndLogOut(): Unit = runBlocking {
        val phone = "13800000001"
        val cid = get<PushClientIdHolder>(component.pushClientIdHolderProvider)
        val ws = get<WsClient>(component.wsClientProvider)
        repo.sendSmsCode(phone, "register")
        assertEquals("验证码错误或已过期", failure { repo.register(phone, "bad", "secret1", "Amy") }?.message)
        // Registered with the phone padded by spaces; the later sign-in with the bare phone finds
        // the account.
        repo.register(" $phone ", server.lastSmsCode(phone)!!, "secret1", "Amy")
        val wrong = failure { repo.login(phone, "nope") }
        assertTrue(wrong is ServerException)

        // The push id is held before the sign-in, so the report that the sign-in starts carries
        // it.
        cid.update("cid-amy")
        val id = signIn(phone, "secret1")
        // The WebSocket logs in, and its LOGIN ack starts the cid report.
        waitCidReported(id, "cid-amy")

        repo.logout()
        assertNull(server.reportedCid(id))
        assertNull(cid.clientId)
        assertNull(authStore.store.first())
        assertEquals(ConnState.CLOSED, ws.state.value)
        // The server's online flag is polled, as it may change after logout() has returned.
        waitMain { !server.isOnline(id) }
    }

    @Test
    fun localDataSurvivesTheSameUsersNextLoginNotAnotherUsers(): Unit = runBlocking {
        server.createUser("13800000002", "secret")
        server.createUser("13800000003", "secret")
        val ids = get<MessageIdStore>(component.messageIdStoreProvider)
        val friends = get<KxAppDatabase>(component.provideDatabaseProvider).friendDao()
        signIn("13800000002")
        // Friend 7 and a private-message max id of 42 stand for the first user's local data.
        friends.insertAll(listOf(FriendEntity(7, "cat", null, null, null, null, null, null, null, true, null, null, 1L)))
        ids.setMaxId(MessageIdStore.privateMsgMaxIdKey, 42)
        repo.logout()
        signIn("13800000002")
        assertEquals(42L, ids.getMaxId(MessageIdStore.privateMsgMaxIdKey))
        assertNotNull(friends.findById(7))
        repo.logout()

        signIn("13800000003")
        // Another user starts at 0 and without friend 7, so the first user's data does not carry
        // over.
        assertEquals(0L, ids.getMaxId(MessageIdStore.privateMsgMaxIdKey))
        assertNull(friends.findById(7))
    }
}
