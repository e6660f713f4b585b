/*
 * Renders the group detail screen from a GroupUiState and sends every user action back to the
 * caller through callbacks. Loading is checked before error, and error before content. In the
 * content branch the chat action is gated on membership. The five MutableState flags are wrapped
 * in small remembered lambdas so GroupDetailBody can open menus, dialogs and sheets without
 * holding that state. This composable only ever sets those flags to true.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Group detail page: top bar, then a loading, error or content state
@Composable
fun GroupDetailContent(
    onBack: () -> Unit,
    state: GroupUiState,
    onMemberClick: (Long) -> Unit,
    onSaveClick: (Long) -> Unit,
    onFollowClick: (Long) -> Unit,
    onJoinClick: (Long) -> Unit,
    onInviteClick: (Long) -> Unit,
    onRemoveClick: (Long, String) -> Unit,
    onEditClick: (Long, String) -> Unit,
    onReportClick: (Long) -> Unit,
    onShareClick: (Long) -> Unit,
    onAction: () -> Unit,
    onLeaveClick: (Long) -> Unit,
    onOpenProfile: (Long) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    context: Context,
    onOpenChat: () -> Unit,
    onManage: () -> Unit,
    onRetry: () -> Unit,
    showMenu: MutableState<Boolean>,
    showMembers: MutableState<Boolean>,
    showLeaveDialog: MutableState<Boolean>,
    showReportDialog: MutableState<Boolean>,
    showShareSheet: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The top bar sits above the state switch, so it shows in the loading, error and content
        // branches alike.
        AppTopBar(title = "树洞详情", showBack = true, onBack = onBack)

        // A state that is loading and also carries an error shows only the spinner.
        if (state.loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (!state.error.isNullOrBlank()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = state.error, color = TextSecondary, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(12.dp))
                // The button only invokes onRetry; clearing the error and reloading are left to
                // that callback.
                Button(onClick = onRetry) {
                    Text("重试")
                }
            }
        } else {
            // Keyed on state, context and onOpenChat, so the lambda is rebuilt when any of them
            // changes and reads the current joined flag instead of one from an older state.
            val onChatClick = remember(state, context, onOpenChat) {
                {
                    // Non-members get a short toast instead of opening the chat.
                    if (state.joined) {
                        onOpenChat()
                    } else {
                        Toast.makeText(context, "请先加入树洞", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Remembered with no keys, so each lambda keeps the holder passed when this branch
            // first composed and writes to that holder's value.
            val onShowMenu = remember { { showMenu.value = true } }
            val onShowMembers = remember { { showMembers.value = true } }
            val onShowLeaveDialog = remember { { showLeaveDialog.value = true } }
            val onShowReportDialog = remember { { showReportDialog.value = true } }
            val onShowShareSheet = remember { { showShareSheet.value = true } }
            // Arguments are positional, so their order must match GroupDetailBody's parameter list
            // exactly; the chat and show lambdas built above go in place of onOpenChat and the raw
            // flags.
            GroupDetailBody(
                state,
                onMemberClick,
                onSaveClick,
                onFollowClick,
                onJoinClick,
                onInviteClick,
                onRemoveClick,
                onEditClick,
                onReportClick,
                onShareClick,
                onAction,
                onLeaveClick,
                onOpenProfile,
                onRefresh,
                onLoadMore,
                onChatClick,
                onShowMenu,
                onShowMembers,
                onManage,
                onShowLeaveDialog,
                onShowReportDialog,
                onShowShareSheet,
            )
        }
    }
}
