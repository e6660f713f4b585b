/*
 * Drives the register and reset view models directly from MainActivity. Each test fills the form
 * state with a five-character password and runs one action. It then waits for the server's SMS
 * code, copies the code into the state, runs a second action and waits for success. Finally it
 * signs in with that password.
 */
package app.root

import app.auth.register.RegisterViewModel
import app.bind.ActionFunction
import app.resetpassword.ResetPasswordViewModel
import app.start.AppTest
import kotlinx.coroutines.flow.update
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Register and password reset through MainActivity's register and reset-password view models: a
 * password that the forms take (5 characters) registers, or resets, on the server and then signs
 * in.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordRulesTest : AppTest() {
    @Test
    fun aFiveCharacterPasswordRegisters() {
        val phone = "13800001321"
        launch().use { scenario ->
            val register = viewModel(scenario, RegisterViewModel::class.java)
            register.uiState.update { it.copy(nickName = "小五", userName = phone, password = "abcde", confirmPassword = "abcde", agreed = true) }
            ActionFunction(3, register)()
            // Holds until the server has issued an SMS code for this phone, so the code in the
            // form is the real one.
            waitMain { server.lastSmsCode(phone) != null }
            register.uiState.update { it.copy(code = server.lastSmsCode(phone)!!) }
            ActionFunction(5, register)()
            waitMain { register.uiState.value.success }
            signIn(phone, "abcde")
        }
    }

    @Test
    fun aFiveCharacterPasswordResets() {
        val phone = "13800001322"
        // A reset needs an existing account, unlike registration.
        server.createUser(phone, "secret")
        launch().use { scenario ->
            val reset = viewModel(scenario, ResetPasswordViewModel::class.java)
            // Writes go to mutableUiState, while the result is read from uiState below.
            reset.mutableUiState.update { it.copy(phone = phone, newPassword = "fghij", confirmPassword = "fghij", agreed = true) }
            ActionFunction(6, reset)()
            waitMain { server.lastSmsCode(phone) != null }
            reset.mutableUiState.update { it.copy(code = server.lastSmsCode(phone)!!) }
            ActionFunction(8, reset)()
            waitMain { reset.uiState.value.success }
            // Signing in with the new password shows that the server stored it.
            signIn(phone, "fghij")
        }
    }
}
