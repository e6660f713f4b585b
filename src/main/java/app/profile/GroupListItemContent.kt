/*
 * Renders one row of a lazy share-target list, looking the item up by index in the supplied items.
 * Tapping passes that item to onItemClick. The single isSending flag also disables taps and swaps
 * the trailing action text and colour, so every row shows the same sending state.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class GroupListItemContent(
    private val items: List<ShareTargetUi>,
    private val isSending: Boolean,
    private val onItemClick: (ShareTargetUi) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        val item = items[index]
        // Padding comes after clickable in the chain, so the padded area is also part of the tap
        // target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !isSending) { onItemClick(item) }
                .padding(horizontal = 8.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Dot marker, highlighted for group chats
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(if (item.typeLabel == "群聊") AppColors.Primary else AppColors.TextHint),
            )
            // weight(1f) gives the title column the width left between the dot and the action
            // text, so a long title is ellipsized instead of pushing the action out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The same typeLabel string drives both this subtitle and the dot colour check
                // above.
                Text(text = item.typeLabel, color = AppColors.TextSecondary, fontSize = 12.sp)
            }
            // Both the action label and its colour follow isSending, dimmed to the hint colour
            // while a send runs.
            Text(
                text = if (isSending) "发送中" else "转发",
                color = if (isSending) AppColors.TextHint else AppColors.Primary,
                fontSize = 12.sp,
            )
        }
    }
}
