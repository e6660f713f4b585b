/*
 * Renders one member entry of a lazy list by looking up the entry at a given index and laying out
 * its avatar, name and an optional badge in one clickable row. Both the row and the avatar report
 * the member's userId through the same onClick callback.
 */
package app.chat2

import androidx.compose.foundation.clickable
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

// Row content for an indexed lazy list of members: avatar, name and role badge.
class MemberRowContent(
    private val items: List<MentionCandidateUi>,
    private val onClick: (Long) -> Unit,
) {
    /**
     * The operator lets an instance be called like a function. The index must lie within items, or
     * items[index] throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Row(Modifier
            .fillMaxWidth()
            .clickable { onClick(item.userId) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The avatar gets its own click handler, so tapping it gives the same callback as
            // tapping the row.
            MemberAvatar(item.userId, item.name, item.avatarUrl) { onClick(item.userId) }
            // With weight(1f), the name fills the width left by the avatar and badge, and a long
            // name is cut to one line with an ellipsis.
            Text(
                item.name,
                fontSize = 15.sp,
                color = AppColors.NameText,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Roles 2 and 1 each get a badge with its own label and color, and any other value
            // shows no badge.
            when (item.role) {
                2 -> RoleBadge("\u7fa4\u4e3b", AppColors.OwnerBadge)
                1 -> RoleBadge("\u7ba1\u7406\u5458", AppColors.AdminBadge)
                else -> {}
            }
        }
    }
}
