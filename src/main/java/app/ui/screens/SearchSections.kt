package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.FriendSearchUiState
import app.profile.GroupSearchUiState
import app.theme.AppColors
import app.ui.component.SoulAvatar

/** Title above the user results of a search. */
@Composable
fun MemberSectionHeader() {
    SectionTitle("用户")
}

/** The found users, one row each; a tap passes the user's result to [onOpenFriend]. */
@Composable
fun MemberSection(state: FriendSearchUiState, onOpenFriend: (Any) -> Unit) {
    Column {
        for (user in state.users) {
            ResultLine(user.nickName, user.avatarUrl, user.signature) { onOpenFriend(user) }
        }
    }
}

/** Title above the group results of a search. */
@Composable
fun GroupSectionHeader() {
    SectionTitle("树洞")
}

/** The found groups, one row each; a tap passes the group's result to [openGroup]. */
@Composable
fun GroupSection(state: GroupSearchUiState, openGroup: (Any) -> Unit) {
    Column {
        for (group in state.groups) {
            ResultLine(group.name, group.avatarUrl, "${group.memberCount}/${group.memberLimit}") { openGroup(group) }
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppColors.textSecondary, fontSize = 13.sp)
}

@Composable
internal fun ResultLine(name: String, avatarUrl: String?, detail: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SoulAvatar(name, avatarUrl, size = 44.dp)
        Column(Modifier.weight(1f)) {
            Text(name, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A blank detail line is left out.
            if (detail.isNotBlank()) {
                Text(detail, color = AppColors.textTertiary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
