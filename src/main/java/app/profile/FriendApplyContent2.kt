/*
 * Builds a composable lambda for a friend-request form without rendering it. The form has a top
 * bar with a back action and a scrolling column. The column shows the target user, text fields for
 * the verification message and an optional remark, an error line, and a submit button. All data
 * comes in through FriendApplyUiState and every edit or tap goes out through the callbacks, so the
 * caller owns the state.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors.errorText as ErrorRed
import app.ui.component.AppTopBar as FriendApplyTopBar

internal fun FriendApplyContent2(
    onNavigateBack: () -> Unit,
    state: FriendApplyUiState,
    enabled: Boolean,
    onSubmit: () -> Unit,
    onVerifyChange: (String) -> Unit,
    onRemarkChange: (String) -> Unit,
): @Composable () -> Unit = {
    Column(Modifier.fillMaxSize()) {
        FriendApplyTopBar(title = "申请倾听", onBack = onNavigateBack)
        // Scrollable form body below the top bar
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp)
                .padding(top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            TargetUserCard(state.targetNickName, state.targetAvatarUrl, state.targetUserId)
            FormSection("验证消息") {
                // The field shows state.message and reports each keystroke via onVerifyChange, so
                // the text changes only after the caller writes the new value back into the state.
                OutlinedTextField(
                    value = state.message,
                    onValueChange = onVerifyChange,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            FormSection("设置备注（可选）") {
                OutlinedTextField(
                    value = state.remark,
                    onValueChange = onRemarkChange,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // isNullOrBlank hides the line for null, empty or whitespace-only errors, so an error
            // of "  " shows nothing.
            if (!state.error.isNullOrBlank()) {
                Text(
                    text = state.error,
                    modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                    color = ErrorRed,
                    fontSize = 12.sp,
                )
            }
            // spacedBy still adds 14dp on each side of this spacer, so the gap before the button
            // is 14 + 4 + 14 = 32dp.
            Spacer(Modifier.height(4.dp))
            SubmitButton(enabled, state.sending, onSubmit)
        }
    }
}
