/*
 * Stateless pieces of the change-phone form: a row with the current number, a field for the new
 * number, and a code field with its send button. The caller holds every value and gets each change
 * back through the callbacks. The countdown and sending flags also come from the caller, and
 * CodeInput only reads them to pick the button's label and decide whether it can be pressed.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 当前绑定的手机号（已打码）。 */
@Composable
fun PhoneLabel(phone: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        // The weight fills the free width, which pushes the number to the right edge.
        Text("当前手机号", color = AppColors.textSecondary, fontSize = 14.sp, modifier = Modifier.weight(1f))
        Text(phone, color = AppColors.textPrimary, fontSize = 14.sp)
    }
}

/** 新手机号输入框。 */
@Composable
fun PhoneInput(phone: String, onPhoneChange: (String) -> Unit, keyboardType: KeyboardType) {
    // The caller picks the keyboard type, while the code field below always uses the number
    // keyboard.
    OutlinedTextField(
        value = phone,
        onValueChange = onPhoneChange,
        label = { Text("请输入新手机号") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
    )
}

/** 验证码输入框与「获取验证码」按钮；倒计时中显示剩余秒数，发送中或倒计时中不可点。 */
@Composable
fun CodeInput(
    code: String,
    onCodeChange: (String) -> Unit,
    label: String,
    countdown: Int,
    sending: Boolean,
    enabled: Boolean,
    onSend: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChange,
            label = { Text(label) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.weight(1f)
        )
        // Pressable only when the caller enables it, nothing is sending and the countdown is at 0
        // or below. With countdown 42 the button reads 42s and is disabled; at 0 it reads 获取验证码
        // again.
        TextButton(onClick = onSend, enabled = enabled && !sending && countdown <= 0) {
            Text(
                when {
                    // Sending is checked first, so 发送中 shows even while a countdown is running.
                    sending -> "发送中"
                    countdown > 0 -> "${countdown}s"
                    else -> "获取验证码"
                }
            )
        }
    }
}
