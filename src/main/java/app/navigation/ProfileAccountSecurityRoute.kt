/*
 * Compose screen for account and security settings, driven by PushViewModel's uiState2. On first
 * composition it starts a user-detail load. It then shows navigation rows, the friend-verification
 * switch, any error text and an unregister button. Unregistering takes two steps: the button only
 * raises a local flag, and confirming in the dialog calls unregister with onLoggedOut.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.ProfileRoutePage
import app.profile.ProfileSettingsContent
import app.profile.ProfileRouteRow
import app.profile.PushViewModel
import app.profile.UserDetailLoader
import app.theme.AppColors
import app.ui.component.ConfirmDialog

/**
 * 账号与安全（profile/account-security）：修改密码、更改手机号（ProfileSettingsContent）、青少年模式、黑名单四个入口，
 * 「加我好友时需要验证」开关（PUT /user/manualApprove），注销账号（确认后 DELETE /unregister，
 * 成功后 onLoggedOut 回到登录页）。
 */
@Composable
fun multiTabScreen(
    onBack: () -> Unit,
    onPasswordEdit: () -> Unit,
    onPhoneEdit: () -> Unit,
    onYoungTree: () -> Unit,
    onBlacklist: () -> Unit,
    onLoggedOut: () -> Unit
) {
    val viewModel: PushViewModel = hiltViewModel()
    val state by viewModel.uiState2.collectAsState()
    // Held with remember, not rememberSaveable, so an open dialog closes after a configuration
    // change.
    var confirmUnregister by remember { mutableStateOf(false) }
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { UserDetailLoader(viewModel) }
    ProfileRoutePage(title = "账号与安全", onBack = onBack) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(1.dp)) {
            // ProfileSettingsContent returns a composable that is invoked at once to draw the
            // password and phone rows.
            ProfileSettingsContent(onPasswordEdit, onPhoneEdit, 1)()
            ProfileRouteRow("青少年模式", null, null, onClick = onYoungTree, showAvatar = false) { Text("›", color = AppColors.textHint) }
            ProfileRouteRow("黑名单", null, null, onClick = onBlacklist, showAvatar = false) { Text("›", color = AppColors.textHint) }
            // The subtitle shows only while the switch is on. The row gets no click handler, so
            // the switch is the only control.
            ProfileRouteRow("加我好友时需要验证", if (state.manualApproveOn) "对方需经你同意才能成为倾听者" else null, null, onClick = null, showAvatar = false) {
                // Disabled during the initial load and while an update is in flight, so toggles
                // cannot overlap.
                Switch(
                    checked = state.manualApproveOn,
                    onCheckedChange = viewModel::setManualApprove,
                    enabled = !state.loading && !state.updatingManualApprove
                )
            }
        }
        // Null or blank errors draw nothing.
        state.error?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = AppColors.error, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 16.dp))
        }
        // Disabled while processing, so unregister cannot be requested twice.
        OutlinedButton(
            onClick = { confirmUnregister = true },
            enabled = !state.processing,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) { Text(if (state.processing) "注销中…" else "注销账号", color = AppColors.error) }
    }
    if (confirmUnregister) {
        // Either button clears the flag first, which closes the dialog. Confirming then starts the
        // unregister and passes onLoggedOut as its callback.
        ConfirmDialog(
            title = "注销账号",
            message = "注销后账号将无法恢复，确认注销？",
            confirmText = "确认注销",
            onConfirm = {
                confirmUnregister = false
                viewModel.unregister(onLoggedOut)
            },
            onDismiss = { confirmUnregister = false }
        )
    }
}
