/*
 * The three passwords live in remembered composable state, not in UserViewModel2. The view model
 * receives them only when submit is called, and reports back through state.error, state.success
 * and state.submitting. Any keystroke calls clearError, so an old message goes away as soon as the
 * user types.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors

/** 修改密码（profile/password-edit）：原密码、新密码（6–20 位）与确认密码，PUT /modifyPwd。 */
@Composable
fun profileSettingsRoute(onBack: () -> Unit) {
    val viewModel: UserViewModel2 = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Plain remember, not rememberSaveable, so the typed values are lost when the activity is
    // recreated or the screen leaves composition.
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    ProfileRoutePage(title = "修改密码", onBack = onBack) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each Triple pairs a label, the current value and a setter that writes back to its
            // own delegated var.
            listOf(
                Triple("原密码", oldPassword) { v: String -> oldPassword = v },
                Triple("新密码（6–20 位）", newPassword) { v: String -> newPassword = v },
                Triple("确认新密码", confirmPassword) { v: String -> confirmPassword = v },
            ).forEach { (label, value, onChange) ->
                OutlinedTextField(
                    value = value,
                    onValueChange = { onChange(it); viewModel.clearError() },
                    label = { Text(label) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // A blank error counts as none.
            state.error?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppColors.error, fontSize = 13.sp) }
            if (state.success) Text("密码修改成功", color = AppColors.primary, fontSize = 14.sp)
            Button(
                onClick = { viewModel.submit(oldPassword, newPassword, confirmPassword) },
                enabled = !state.submitting && !state.success,
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (state.submitting) "提交中…" else "确认修改") }
        }
    }
}
