/*
 * Compose sign-up form backed by RegisterViewModel. Each field writes its edits straight into the
 * view model's uiState flow through update, and the screen redraws from the collected state. While
 * state.loading is true, every input and the submit button are disabled. Sending the code,
 * toggling agreement and submitting are delegated to ActionFunction objects wrapping the view
 * model.
 */
package app.message

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.register.RegisterViewModel
import app.bind.ActionFunction
import app.conversation.ConversationScreens
import kotlinx.coroutines.flow.update

/**
 * The "register" route, as the nav graph calls it (MessageContentFormatter.formatMessageRoute):
 * nickname, phone, SMS code and password twice. ActionFunction kinds 3-5 validate and run the jobs;
 * a registration that succeeded goes back to sign-in, where the phone can log in.
 */
@Composable
fun MessageContentFormatter.formatMessageRoute(
    onBack: () -> Unit,
    onOpenAgreement: () -> Unit,
    onOpenPrivacy: () -> Unit,
) {
    // hiltViewModel ties the view model to the current back-stack entry, so typed values survive
    // recomposition and configuration changes.
    val viewModel: RegisterViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    // One flag gates every control, so nothing can be edited while a request runs.
    val enabled = !state.loading
    ConversationScreens.AuthFormColumn("注册账号", state.success, onBack) {
        OutlinedTextField(
            value = state.nickName,
            onValueChange = { v -> viewModel.uiState.update { it.copy(nickName = v) } },
            label = { Text("昵称") },
            enabled = enabled,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = state.userName,
            onValueChange = { v -> viewModel.uiState.update { it.copy(userName = v) } },
            label = { Text("手机号码") },
            enabled = enabled,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier.fillMaxWidth(),
        )
        // Input is reduced to digits and cut to six characters before it is stored. For example,
        // typing "12a3456789" stores "123456".
        ConversationScreens.SmsCodeField(
            code = state.code,
            onCodeChange = { v -> viewModel.uiState.update { it.copy(code = v.filter(Char::isDigit).take(6)) } },
            countdown = state.smsCountdown,
            sending = state.sendingCode,
            enabled = enabled,
            onSendCode = ActionFunction(3, viewModel),
        )
        // The five-character minimum in the label is not enforced on input; whatever is typed is
        // stored as is.
        ConversationScreens.PasswordField(state.password, { v -> viewModel.uiState.update { it.copy(password = v) } }, "密码（至少5位）", enabled)
        ConversationScreens.PasswordField(state.confirmPassword, { v -> viewModel.uiState.update { it.copy(confirmPassword = v) } }, "确认密码", enabled)
        // Disabled while loading, so a second tap cannot start another registration while the
        // first runs.
        Button(
            onClick = ActionFunction(5, viewModel),
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (state.loading) "注册中..." else "注册") }
        ConversationScreens.AgreementRow(state.agreed, ActionFunction(4, viewModel), onOpenAgreement, onOpenPrivacy)
        ConversationScreens.ErrorText(state.error)
    }
}
