/*
 * Draws the group settings screen from a GroupRulesUiState and forwards every user action to the
 * caller's callbacks, keeping no state of its own. A header row is always shown; below it exactly
 * one of three bodies appears: a loading note, a load error with a retry button, or the switch
 * list with a status line. While an operation runs, every switch is disabled. The status line can
 * trigger onSync through a keyed effect, so the caller controls what a sync does.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun GroupRulesScreenContent(
    uiState: GroupRulesUiState,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onAllowInvite: (Boolean) -> Unit,
    onAllowRequest: (Boolean) -> Unit,
    onAllowShareCard: (Boolean) -> Unit,
    onAllowRename: (Boolean) -> Unit,
    onAllowImage: (Boolean) -> Unit,
    onAllowFile: (Boolean) -> Unit,
    onSync: () -> Unit
) {
    Column(
        modifier = Modifier.Companion.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // Title on the left and a button on the right; this header button calls onRetry, and it
        // stays visible in every branch below.
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            androidx.compose.material3.Text(
                text = "树洞设置",
                style = MaterialTheme.typography.titleLarge
            )
            androidx.compose.material3.Button(onClick = onRetry) {
                androidx.compose.material3.Text("刷新")
            }

        }
        // Loading takes priority, so a stale loadError stays hidden until loading becomes false.
        if (uiState.loading) {
            androidx.compose.material3.Text(
                text = "加载中...",
                modifier = Modifier.Companion.padding(16.dp),
                color = AppColors.textSecondary,
                fontSize = 12.sp
            )
        } else if (uiState.loadError != null && !uiState.loadError.isBlank()) {
            // A null or blank loadError counts as no error: with loading false and loadError "",
            // the switch list is shown instead. The button in this branch calls onRefresh, not
            // onRetry.
            androidx.compose.material3.Text(
                text = uiState.loadError,
                modifier = Modifier.Companion.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error
            )
            androidx.compose.material3.Button(
                onClick = onRefresh,
                modifier = Modifier.Companion.padding(horizontal = 12.dp)
            ) {
                androidx.compose.material3.Text("重试")
            }
        } else {
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {
                // Computed once and passed to all six rows, so a single operating flag locks or
                // unlocks the whole list together.
                val enabled = !uiState.operating
                // SwitchRowContent returns something that is invoked at once with (); each row
                // reads one flag from uiState and receives the callback passed beside it.
                SwitchRowContent(
                    "全员禁言",
                    uiState.isAllMuted,
                    onAllowInvite,
                    enabled
                )()
                SwitchRowContent(
                    "允许普通成员邀请好友",
                    uiState.isAllowInvite,
                    onAllowRequest,
                    enabled
                )()
                SwitchRowContent(
                    "允许普通成员分享名片",
                    uiState.isAllowShareCard,
                    onAllowShareCard,
                    enabled
                )()
                SwitchRowContent(
                    "允许普通成员修改群昵称",
                    uiState.isAllowChangeNickName,
                    onAllowRename,
                    enabled
                )()
                SwitchRowContent(
                    "允许普通成员发送图片",
                    uiState.isAllowUploadImage,
                    onAllowImage,
                    enabled
                )()
                SwitchRowContent(
                    "允许普通成员发送文件",
                    uiState.isAllowUploadFile,
                    onAllowFile,
                    enabled
                )()
                // Priority is error, then notice, then the operating or synced text. For example,
                // with actionError "x" and actionNotice "y" only "x" is shown, and onSync does not
                // run.
                when {
                    uiState.actionError != null && !uiState.actionError.isBlank() -> androidx.compose.material3.Text(
                        text = uiState.actionError,
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .padding(top = 2.dp, bottom = 4.dp),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp
                    )

                    uiState.actionNotice != null && !uiState.actionNotice.isBlank() -> {
                        androidx.compose.material3.Text(
                            text = uiState.actionNotice,
                            modifier = Modifier.Companion
                                .fillMaxWidth()
                                .padding(top = 2.dp, bottom = 4.dp),
                            color = AppColors.primary,
                            fontSize = 12.sp
                        )
                        // Keyed on the notice text, onSync runs when this branch enters
                        // composition or the notice changes. Recomposing with the same notice does
                        // not repeat it, and leaving the branch cancels the effect.
                        LaunchedEffect(uiState.actionNotice) {
                            onSync()
                        }
                    }

                    else -> androidx.compose.material3.Text(
                        text = if (uiState.operating) "处理中..." else "设置项已同步",
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .padding(top = 2.dp, bottom = 4.dp),
                        color = if (uiState.operating) AppColors.primary else AppColors.textSecondary,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
