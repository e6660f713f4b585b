/*
 * Draws one row of a mention-candidate list. The member at the given index gets an avatar, a
 * one-line name that fills the spare width and may end in an ellipsis, and an optional role badge.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.MentionCandidateUi
import app.theme.AppColors

@Composable
fun LazyItemScope.GroupItemContent(members: List<MentionCandidateUi>, index: Int) {
    // An index outside members throws.
    val user = members[index]

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A click on this avatar does nothing.
        MemberAvatar(
            userId = user.userId,
            name = user.name,
            avatarUrl = user.avatarUrl,
            onClick = {},
        )

        Text(
            text = user.name,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            color = AppColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Role 1 and role 2 each get a labelled badge, in the primary and the accent colour; any
        // other role shows no badge.
        when (user.role) {
            1 -> RoleBadge(text = "管理员", color = AppColors.primary)
            2 -> RoleBadge(text = "群主", color = AppColors.accent)
            else -> {}
        }
    }
}
