/*
 * Draws a user's card from ContactViewModel state and picks one of three bodies: a loading line,
 * an error with a retry button, or the scrollable profile. The user is loaded whenever userId
 * changes. eventFlow is collected for as long as the screen stays composed, and each event calls
 * onDeleted. Friends get messaging, calls, history search, pin, mute and management rows; others
 * get an apply button. The blacklist switch and the report button show for everyone. Switches stay
 * disabled while their pending flag is set, and UserSwitchRow is their shared layout.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.theme.AppColors
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * user/{userId}: a user's card (ContactViewModel.loadUser). A friend can be messaged or its chat
 * history searched, its conversation pinned or muted, anyone else gets "申请倾听"; the user can be
 * reported and put on or taken off the blacklist (BlacklistToggleCoroutine). A friend also gets FriendManageRows (remark,
 * share the card, clear the history, delete); onDeleted is the page's exit once the friend is gone.
 */
@Composable
fun UserDetailScreen(
    userId: Long,
    onBack: () -> Unit,
    onSendMessage: (Long, String) -> Unit,
    onReport: (Long, String) -> Unit,
    onDeleted: () -> Unit,
    onApply: () -> Unit,
    onPreviewAvatar: (String) -> Unit,
    onOpenChatHistory: (String, String) -> Unit,
    onOpenRemark: (Long) -> Unit,
    onCall: (Boolean) -> Unit,
) {
    // hiltViewModel returns the view model of the current ViewModelStoreOwner, so its state and
    // eventFlow survive recomposition.
    val viewModel: ContactViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // The first load passes false as loadUser's second argument; the retry button passes true.
    LaunchedEffect(userId) { viewModel.loadUser(userId, false) }
    // The friend deleted (FriendDeletion) closes the page.
    LaunchedEffect(viewModel) { viewModel.eventFlow.collect { onDeleted() } }
    // displayName may yield null. It becomes an empty string here, which also leaves the avatar's
    // initial empty.
    val name = ContactViewModel.displayName(state).orEmpty()
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("用户信息", onBack = onBack)
        // Loading wins over an error: the error body shows only when loading is false and the
        // message is not blank.
        if (state.loading) {
            Text("加载中...", color = AppColors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(16.dp))
        } else if (!state.error.isNullOrBlank()) {
            Column(Modifier.padding(16.dp)) {
                Text(state.error.orEmpty(), color = AppColors.textSecondary, fontSize = 14.sp)
                Button(onClick = { viewModel.loadUser(userId, true) }) { Text("重试") }
            }
        } else {
            // verticalScroll comes before padding, so the 16 dp padding scrolls along with the
            // content.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The circle shows the avatarUrl image but previews avatarFullUrl, and it is
                    // clickable only when that full URL is present.
                    Box(
                        Modifier.size(64.dp).clip(CircleShape).background(AppColors.avatarBackground)
                            .clickable(enabled = !state.avatarFullUrl.isNullOrBlank()) { onPreviewAvatar(state.avatarFullUrl.orEmpty()) },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (!state.avatarUrl.isNullOrBlank()) {
                            AsyncImage(model = state.avatarUrl, contentDescription = "avatar", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        } else {
                            Text(name.take(1), color = AppColors.onAvatar, fontSize = 24.sp)
                        }
                    }
                    Column(Modifier.padding(start = 16.dp)) {
                        Text(name, color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                        // Prefers userName and falls back to the numeric userId when it is blank;
                        // for example, a blank userName with userId 42 shows "ID: 42".
                        Text("ID: " + state.userName.ifBlank { state.userId.toString() }, color = AppColors.textHint, fontSize = 13.sp)
                        if (state.isBanned) Text("已封禁", color = AppColors.warning, fontSize = 12.sp)
                    }
                }
                if (state.signature.isNotBlank()) Text(state.signature, color = AppColors.textBody, fontSize = 14.sp)
                // Results of the actions below appear here: an error in the error color, a notice
                // in the primary color.
                state.actionError?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
                state.actionNotice?.let { Text(it, color = AppColors.primary, fontSize = 12.sp) }
                if (state.isFriend) {
                    Button(onClick = { onSendMessage(state.userId, name) }, modifier = Modifier.fillMaxWidth()) { Text("发消息") }
                    // A call to the friend: onCall(isVideo) sends the invite and opens the call screen.
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        OutlinedButton(onClick = { onCall(false) }, modifier = Modifier.weight(1f)) { Text("语音通话") }
                        OutlinedButton(onClick = { onCall(true) }, modifier = Modifier.weight(1f)) { Text("视频通话") }
                    }
                    // The conversation id is p_ followed by the user id, the same form
                    // shareTargets excludes when sharing this user's card.
                    OutlinedButton(onClick = { onOpenChatHistory("p_${state.userId}", name) }, modifier = Modifier.fillMaxWidth()) { Text("查找聊天记录") }
                    // A switch waits for its own call to end before it can be toggled again.
                    UserSwitchRow("置顶聊天", state.isTop, !state.pendingTop) { on -> viewModel.viewModelScope.launch { viewModel.saveTopState(viewModel.state.value, on) } }
                    // As with the pin switch, the save reads viewModel.state.value at tap time
                    // instead of the composed state, so it starts from the latest snapshot.
                    UserSwitchRow("消息免打扰", state.isDnd, !state.pendingDnd) { on -> viewModel.viewModelScope.launch { viewModel.saveDndState(viewModel.state.value, on) } }
                    FriendManageRows(viewModel, state, name, onOpenRemark)
                } else {
                    // Disabled while an application is waiting for approval, and the label says
                    // so.
                    Button(onClick = onApply, enabled = !state.isWaitingApprove, modifier = Modifier.fillMaxWidth()) {
                        Text(if (state.isWaitingApprove) "等待对方通过" else "申请倾听")
                    }
                }
                // Shown to friends and non-friends alike. BlacklistToggleCoroutine is itself the
                // launched block and receives the state read at tap time.
                UserSwitchRow("加入黑名单", state.isInBlacklist, !state.pendingBlacklist) { on ->
                    viewModel.viewModelScope.launch(block = BlacklistToggleCoroutine(viewModel.state.value, viewModel, on))
                }
                OutlinedButton(onClick = { onReport(state.userId, name) }, modifier = Modifier.fillMaxWidth()) { Text("举报") }
            }
        }
    }
}

/**
 * A title that fills the remaining width, with a switch at the end. The switch keeps no state of
 * its own, so it flips only when the caller's checked value changes.
 */
@Composable
private fun UserSwitchRow(title: String, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = AppColors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        Switch(checked = checked, enabled = enabled, onCheckedChange = onCheckedChange)
    }
}
