/*
 * Runs the phone-change form from LoginViewModel. The current number loads once when the route
 * enters composition. Both cards render through PhoneEditContent, with indexes 0 and 1, and the
 * button calls submit.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import app.ui.component.SectionCard

/**
 * 更改手机号（profile/phone-edit）：原手机号收验证码，新手机号收验证码（各 60 秒倒计时），
 * 提交 PUT /user/changePhone。
 */
@Composable
fun profileSecurityRoute(onBack: () -> Unit) {
    val viewModel: LoginViewModel = hiltViewModel()
    // The State object is kept so PhoneEditContent can read it, while state is the unwrapped value
    // used for this composable's own checks.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    LaunchedEffect(Unit) { viewModel.loadCurrentPhone() }
    ProfileRoutePage(title = "更改手机号", onBack = onBack) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            SectionCard { PhoneEditContent(viewModel, uiState, 0)() }
            SectionCard { PhoneEditContent(viewModel, uiState, 1)() }
            state.error?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppColors.error, fontSize = 13.sp) }
            if (state.success) Text("手机号已更换", color = AppColors.primary, fontSize = 14.sp)
            // Disabled while loading or submitting. After success it stays disabled, so this
            // screen cannot resubmit the change.
            Button(
                onClick = viewModel::submit,
                enabled = !state.loading && !state.submitting && !state.success,
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (state.submitting) "提交中…" else "确认更换") }
        }
    }
}
