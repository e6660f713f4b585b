/*
 * Composes the sign-in and password-reset forms from shared pieces. Each route collects its view
 * model's uiState, draws fields inside AuthColumn and writes every edit back by copying the state
 * in the view model's mutable flow. Neither route leaves from a click: the login route reacts to
 * loginSucceeded in a LaunchedEffect, and the reset route hands success to AuthFormColumn, which
 * calls onBack. The code field, password field, agreement row and error line are reused by both
 * forms.
 */
package app.conversation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bind.ActionFunction
import app.bind.LoginType
import app.bind.LoginViewModel
import app.resetpassword.ResetPasswordViewModel
import kotlinx.coroutines.flow.update

/**
 * The sign-in ("login") and reset-password ("reset-password") routes. Taps go through
 * ActionFunction (login kinds 0-2, reset kinds 6-8), which validates the form before a job runs;
 * field edits write the form state directly.
 */
object ConversationScreens {

    /**
     * The sign-in form: a credential-type selector, the user-name field, then either the SMS code
     * field or the password field, the submit button and the agreement row.
     */
    @Composable
    fun conversationRoute(
        onLoggedIn: () -> Unit,
        onOpenAgreement: () -> Unit,
        onOpenPrivacy: () -> Unit,
        onRegister: () -> Unit,
        onForgotPassword: () -> Unit,
    ) {
        val viewModel: LoginViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        // Keyed on the flag, so onLoggedIn runs on each change to true rather than on every
        // recomposition; if the screen re-enters composition while the flag is still true, it runs
        // again.
        LaunchedEffect(state.loginSucceeded) {
            if (state.loginSucceeded) onLoggedIn()
        }
        // This one flag switches the user-name label, its keyboard type and which second field is
        // shown.
        val isSms = state.credType == LoginType.SMS
        // While a login is in flight, the selector and all inputs are disabled.
        val enabled = !state.loading
        AuthColumn {
            Text("趣开心", style = MaterialTheme.typography.headlineMedium)
            Text("打工人的AI吐槽百宝箱", style = MaterialTheme.typography.bodySmall)
            // One button per LoginType entry; the current type is disabled, and switching only
            // changes credType, so the name, code and password already typed are kept.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                LoginType.entries.forEach { type ->
                    TextButton(
                        onClick = { viewModel.mutableState.update { it.copy(credType = type) } },
                        enabled = enabled && type != state.credType,
                    ) { Text(if (type == LoginType.SMS) "验证码登录" else "密码登录") }
                }
            }
            OutlinedTextField(
                value = state.userName,
                onValueChange = { v -> viewModel.mutableState.update { it.copy(userName = v) } },
                label = { Text(if (isSms) "手机号码" else "用户名/手机号") },
                enabled = enabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = if (isSms) KeyboardType.Phone else KeyboardType.Text),
                modifier = Modifier.fillMaxWidth(),
            )
            // The code is cut to digits and at most six of them; pasting "12a34 567" stores
            // "123456".
            if (isSms) {
                SmsCodeField(
                    code = state.code,
                    onCodeChange = { v -> viewModel.mutableState.update { it.copy(code = v.filter(Char::isDigit).take(6)) } },
                    countdown = state.smsCountdown,
                    sending = state.sendingCode,
                    enabled = enabled,
                    onSendCode = ActionFunction(0, viewModel),
                )
            } else {
                // The password is stored exactly as typed, with no filtering.
                PasswordField(state.password, { v -> viewModel.mutableState.update { it.copy(password = v) } }, "密码", enabled)
            }
            // Enablement comes from state.canSubmit(), not from the local enabled flag, while the
            // label shows 登录中... during loading.
            Button(
                onClick = ActionFunction(2, viewModel),
                enabled = state.canSubmit(),
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (state.loading) "登录中..." else "进入摸鱼世界") }
            // The checkbox's new value is not used: AgreementRow only calls ActionFunction kind 1,
            // so the stored agreedPolicy decides what is shown.
            AgreementRow(state.agreedPolicy, ActionFunction(1, viewModel), onOpenAgreement, onOpenPrivacy)
            Row {
                TextButton(onClick = onRegister) { Text("注册账号") }
                TextButton(onClick = onForgotPassword) { Text("忘记密码") }
            }
            // Shows nothing while error is null.
            ErrorText(state.error)
        }
    }

    /**
     * The reset-password form: phone, SMS code, new password twice, submit and the agreement row,
     * leaving through onBack once success turns true.
     */
    @Composable
    fun conversationSearchRoute(
        onBack: () -> Unit,
        onOpenAgreement: () -> Unit,
        onOpenPrivacy: () -> Unit,
    ) {
        val viewModel: ResetPasswordViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        val enabled = !state.loading
        // state.success drives the exit: AuthFormColumn's effect calls onBack when it becomes
        // true.
        AuthFormColumn("重置密码", state.success, onBack) {
            OutlinedTextField(
                value = state.phone,
                onValueChange = { v -> viewModel.mutableUiState.update { it.copy(phone = v) } },
                label = { Text("手机号码") },
                enabled = enabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth(),
            )
            // Same digit filter as the login code: non-digits dropped, then at most six kept.
            SmsCodeField(
                code = state.code,
                onCodeChange = { v -> viewModel.mutableUiState.update { it.copy(code = v.filter(Char::isDigit).take(6)) } },
                countdown = state.smsCountdown,
                sending = state.sendingCode,
                enabled = enabled,
                onSendCode = ActionFunction(6, viewModel),
            )
            // Each field writes its raw text into its own state field; nothing here compares or
            // measures them.
            PasswordField(state.newPassword, { v -> viewModel.mutableUiState.update { it.copy(newPassword = v) } }, "新密码（5-20位）", enabled)
            PasswordField(state.confirmPassword, { v -> viewModel.mutableUiState.update { it.copy(confirmPassword = v) } }, "确认新密码", enabled)
            // Unlike the login button, this one is enabled whenever no request runs, so an
            // incomplete form reaches ActionFunction kind 8, which has to reject it.
            Button(
                onClick = ActionFunction(8, viewModel),
                enabled = enabled,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (state.loading) "提交中..." else "重置密码") }
            AgreementRow(state.agreed, ActionFunction(7, viewModel), onOpenAgreement, onOpenPrivacy)
            ErrorText(state.error)
        }
    }

    /**
     * Shared page layout; verticalScroll comes before padding, so the padding scrolls with the
     * content and a raised keyboard cannot hide the lower fields for good.
     */
    @Composable
    fun AuthColumn(content: @Composable () -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { content() }
    }

    /** A form page with a back button and [title]; once [done] turns true it leaves through [onBack]. */
    @Composable
    fun AuthFormColumn(title: String, done: Boolean, onBack: () -> Unit, content: @Composable () -> Unit) {
        // Keyed on done, so onBack fires once each time done becomes true, not on every
        // recomposition.
        LaunchedEffect(done) {
            if (done) onBack()
        }
        AuthColumn {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("返回") }
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
            content()
        }
    }

    /** Code input with the send button; the button shows the cooldown and is off while it runs. */
    @Composable
    fun SmsCodeField(
        code: String,
        onCodeChange: (String) -> Unit,
        countdown: Int,
        sending: Boolean,
        enabled: Boolean,
        onSendCode: () -> Unit,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            OutlinedTextField(
                value = code,
                onValueChange = onCodeChange,
                label = { Text("验证码") },
                enabled = enabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.weight(1f),
            )
            // Sending takes priority over the countdown in the label, so a countdown of 42 shows
            // "42s" only once sending has ended; the button stays off until the countdown reaches
            // 0 or below.
            TextButton(onClick = onSendCode, enabled = enabled && countdown <= 0 && !sending) {
                Text(
                    when {
                        sending -> "发送中..."
                        countdown > 0 -> "${countdown}s"
                        else -> "获取验证码"
                    }
                )
            }
        }
    }

    @Composable
    fun PasswordField(value: String, onValueChange: (String) -> Unit, label: String, enabled: Boolean) {
        // PasswordVisualTransformation masks the text only on screen; the value passed to
        // onValueChange is the plain text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            enabled = enabled,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    @Composable
    fun AgreementRow(agreed: Boolean, onToggle: () -> Unit, onOpenAgreement: () -> Unit, onOpenPrivacy: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox's new value is ignored and only onToggle is called, so the caller's
            // stored flag is what is drawn next.
            Checkbox(checked = agreed, onCheckedChange = { onToggle() })
            Text("我已阅读并同意", style = MaterialTheme.typography.bodySmall)
            TextButton(onClick = onOpenAgreement) { Text("《用户协议》") }
            TextButton(onClick = onOpenPrivacy) { Text("《隐私政策》") }
        }
    }

    @Composable
    fun ErrorText(error: String?) {
        // The colour is a fixed red rather than a theme colour, and a null error draws nothing.
        if (error != null) Text(error, color = Color(0xFFE53935), style = MaterialTheme.typography.bodySmall)
    }
}
