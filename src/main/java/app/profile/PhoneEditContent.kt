/*
 * Draws one of two sections of the phone-change form from the login view model's phone edit state.
 * Variant 0 shows the current number masked, with a code field for the old number; any other
 * variant shows a new-number field and its code field. Each field reads uiState on every
 * composition, and the view model receives edits and send requests through method references.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

internal class PhoneEditContent(
    private val viewModel: app.profile.LoginViewModel,
    private val uiState: androidx.compose.runtime.State<app.profile.ProfilePhoneEditUiState>,
    private val variant: Int,
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        when (variant) {
    0 ->             Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                var maskedPhone = uiState.value.currentPhone
                // Only 11-character numbers are masked, keeping the first three characters and
                // everything from index 7, so "13812345678" becomes "138****5678"; numbers of
                // other lengths show unchanged.
                val currentMasked = if (maskedPhone.length == 11) {
                    maskedPhone.substring(0, 3) + "****" + maskedPhone.substring(7)
                } else {
                    maskedPhone
                }
                // A blank number shows placeholder text instead of an empty label.
                PhoneLabel(phone = currentMasked.ifBlank { "未绑定" })
                HorizontalDivider(color = Color(0xD9E8F2F9))
                // Sending the old-number code is disabled while the current phone is blank.
                CodeInput(
                    code = uiState.value.oldCode,
                    onCodeChange = viewModel::onOldCodeChange,
                    label = "请输入原手机号验证码",
                    countdown = uiState.value.oldCountdown,
                    sending = uiState.value.sendingOld,
                    enabled = maskedPhone.isNotBlank(),
                    onSend = viewModel::sendOldCode,
                )
            }
    else ->             Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                PhoneInput(
                    phone = uiState.value.newPhone,
                    onPhoneChange = viewModel::onNewPhoneChange,
                    keyboardType = KeyboardType.Phone,
                )
                HorizontalDivider(color = Color(0xD9E8F2F9))
                // This send button is always enabled, whatever the new phone field holds.
                CodeInput(
                    code = uiState.value.newCode,
                    onCodeChange = viewModel::onNewCodeChange,
                    label = "请输入新手机号验证码",
                    countdown = uiState.value.newCountdown,
                    sending = uiState.value.sendingNew,
                    enabled = true,
                    onSend = viewModel::sendNewCode,
                )
            }
        }
    }
}
