package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Row
import app.profile.GroupInviteUiState
import app.profile.GroupMemberUi
import app.profile.InviteFriendUi
import app.profile.MySquareUiState
import app.theme.AppColors

/**
 * One friend in the group invite list. Friends already in the group show checked and ignore taps,
 * as do all rows while an invite is being sent.
 */
@Composable
fun InviteFriendRow(friend: InviteFriendUi, uiState: GroupInviteUiState, onClickFriend: (Long) -> Unit) {
    val enabled = !friend.alreadyInGroup && !uiState.inviting
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) {
            ResultLine(friend.displayName, friend.avatar, friend.companyName.orEmpty()) { if (enabled) onClickFriend(friend.id) }
        }
        Checkbox(checked = friend.checked || friend.alreadyInGroup, onCheckedChange = { onClickFriend(friend.id) }, enabled = enabled)
    }
}

/** Space below the last invite row, so it is not covered by the invite button. */
@Composable
fun InviteListFooter() {
    Spacer(Modifier.height(80.dp))
}

/** One group member; a tap passes the member to [onMemberClick]. */
@Composable
fun GroupMemberRow(member: GroupMemberUi, onMemberClick: (Any) -> Unit) {
    ResultLine(member.name, member.avatar, member.companyName) { onMemberClick(member) }
}

/** Space below the last member row. */
@Composable
fun GroupMembersFooter() {
    Spacer(Modifier.height(24.dp))
}

/** Space below the last friend row. */
@Composable
fun FriendListFooter() {
    Spacer(Modifier.height(24.dp))
}

/** Below the posts: a loading line while a page loads, "没有更多了" once every page is shown. */
@Composable
fun PostFeedFooter(state: MySquareUiState) {
    val text = when {
        state.loading -> "加载中…"
        !state.hasMore && state.posts.isNotEmpty() -> "没有更多了"
        else -> ""
    }
    Text(text, modifier = Modifier.fillMaxWidth().padding(16.dp), color = AppColors.textTertiary, fontSize = 12.sp)
}
