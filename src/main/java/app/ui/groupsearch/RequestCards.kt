/*
 * Compose cards for friend requests, each drawn with ProfileRouteRow from the peer's nickname,
 * avatar and remark. A busy flag from the caller replaces the subtitle with "处理中…" and disables
 * the action buttons, while a tap on the row itself still reaches its handler.
 */
package app.ui.groupsearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.profile.FriendRequestUi
import app.profile.ProfileRouteRow

/**
 * 收到的好友请求：点一行打开对方资料（onTertiaryClick），「同意」「拒绝」（onPrimaryClick /
 * onSecondaryClick）在处理中时禁用。
 */
@Composable
fun ReceivedRequestCard(
    item: FriendRequestUi,
    isProcessing: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
) {
    ProfileRouteRow(
        title = item.peerNickName,
        subtitle = if (isProcessing) "处理中…" else item.remark,
        avatarUrl = item.peerAvatarUrl,
        onClick = onTertiaryClick
    ) {
        // The two buttons sit 6 dp apart in the row's trailing slot; while processing, only they
        // are blocked, not the row click.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Button(onClick = onPrimaryClick, enabled = !isProcessing) { Text("同意") }
            OutlinedButton(onClick = onSecondaryClick, enabled = !isProcessing) { Text("拒绝") }
        }
    }
}

/** 我发出的好友请求：点一行打开对方资料（onClick），「撤回」（onLongClick）在处理中时禁用。 */
@Composable
fun sentRequestCard(request: FriendRequestUi, loading: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    ProfileRouteRow(
        title = request.peerNickName,
        subtitle = if (loading) "处理中…" else request.remark,
        avatarUrl = request.peerAvatarUrl,
        onClick = onClick
    ) {
        // The trailing slot holds only this button, and a plain tap on it calls onLongClick.
        OutlinedButton(onClick = onLongClick, enabled = !loading) { Text("撤回") }
    }
}
