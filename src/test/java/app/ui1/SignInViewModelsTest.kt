package app.ui1

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.SmsCooldownStore
import app.bind.ActionFunction
import app.bind.LoginAction
import app.bind.LoginType
import app.bind.LoginViewModel
import app.net.NetGraph
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.waitFor
import kotlinx.coroutines.cancel
import app.prefs.CredentialMemoStore
import app.resetpassword.ResetPasswordJob
import app.resetpassword.ResetPasswordViewModel
import app.resetpassword.SendSmsCodeJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.KxServer

/** Jobs 3 and 7 through the sign-in and reset-password view models against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInViewModelsTest {
    private val server = KxServer().start()
    private val net = NetGraph(ApplicationProvider.getApplicationContext(), server)
    private val viewModels = mutableListOf<ViewModel>()

    @After
    fun tearDown() {
        // Their work would outlive the test (no ViewModelStore clears them here).
        viewModels.forEach { it.viewModelScope.cancel() }
        shadowOf(Looper.getMainLooper()).idle()
        net.close()
        server.shutdown()
    }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loginReportsWrongPasswordThenSignsIn() = runBlocking {
        val userId = server.createUser("13800000011", "secret1")
        val vm = LoginViewModel(net.authRepository, CredentialMemoStore(ApplicationProvider.getApplicationContext()), SmsCooldownStore()).also { viewModels += it }
        idleMain()

        // The sign-in button (ActionFunction kind 2) checks the agreement before anything is sent.
        vm.mutableState.update { it.copy(userName = " 13800000011 ", password = "wrong") }
        ActionFunction(2, vm)()
        assertEquals("请先阅读并同意《用户协议》《隐私政策》", vm.uiState.value.error)
        ActionFunction(1, vm)()
        ActionFunction(2, vm)()
        waitFor { idleMain(); vm.uiState.value.error != null }
        assertEquals("账号或密码错误", vm.uiState.value.error)
        assertFalse(vm.uiState.value.loading)
        assertFalse(vm.uiState.value.loginSucceeded)
        assertNull(net.authStore.store.first())

        vm.mutableState.update { it.copy(password = "secret1") }
        ActionFunction(2, vm)()
        waitFor { idleMain(); vm.uiState.value.loginSucceeded }
        assertNull(vm.uiState.value.error)
        assertEquals(userId, net.authStore.store.first()?.userId)
    }

    @Test
    fun smsLoginTakesTheTrimmedCode() = runBlocking {
        val userId = server.createUser("13800000012", "secret1")
        val vm = LoginViewModel(net.authRepository, CredentialMemoStore(ApplicationProvider.getApplicationContext()), SmsCooldownStore()).also { viewModels += it }
        vm.mutableState.update { it.copy(credType = LoginType.SMS, userName = "13800000012", sendingCode = true) }
        app.bind.SendSmsCodeJob(vm, "13800000012").invoke(this)
        assertFalse(vm.uiState.value.sendingCode)
        // The cooldown starts after the send and reaches the form through the view model's collector.
        waitFor { idleMain(); vm.uiState.value.smsCountdown > 0 }

        vm.mutableState.update { it.copy(code = " ${server.lastSmsCode("13800000012")} ") }
        LoginAction(vm.uiState.value, vm)
        assertTrue(vm.uiState.value.loginSucceeded)
        assertEquals(userId, net.authStore.store.first()?.userId)
    }

    @Test
    fun resetPasswordWithTheSmsCode() = runBlocking {
        server.createUser("13800000013", "oldpass")
        val vm = ResetPasswordViewModel(net.authRepository, SmsCooldownStore()).also { viewModels += it }
        vm.mutableUiState.update { it.copy(phone = "13800000013", newPassword = "newpass", confirmPassword = "newpass", sendingCode = true) }
        SendSmsCodeJob(vm, "13800000013").run()
        assertFalse(vm.uiState.value.sendingCode)
        assertNull(vm.uiState.value.error)
        waitFor { idleMain(); vm.uiState.value.smsCountdown > 0 }

        vm.mutableUiState.update { it.copy(code = "000000", loading = true) }
        ResetPasswordJob(vm, vm.uiState.value).run()
        assertEquals("验证码错误或已过期", vm.uiState.value.error)
        assertFalse(vm.uiState.value.success)

        vm.mutableUiState.update { it.copy(code = server.lastSmsCode("13800000013")!!, error = null, loading = true) }
        ResetPasswordJob(vm, vm.uiState.value).run()
        assertTrue(vm.uiState.value.success)
        assertFalse(vm.uiState.value.loading)
        // The new password signs in.
        val session = net.authRepository.login("13800000013", "newpass")
        assertEquals(session, net.authStore.store.first())
    }
}
