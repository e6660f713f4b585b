/*
 * Builds a composable lambda for a tappable row with a title, an optional subtitle and a trailing
 * chevron. The title color comes from the expanded and highlighted flags, and taps are accepted
 * only while the row is expanded.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

/** 箭头行的内容：标题、可选副标题和右侧的箭头。 */
fun trunkArrowContent(
    expanded: Boolean,
    highlighted: Boolean,
    color: Color,
    onClick: () -> Unit,
    title: String,
    subtitle: String?,
): @Composable () -> Unit = {
    val color = if (!expanded) {
        // A collapsed row shows the disabled color even when it is highlighted. Otherwise a
        // highlighted row uses the accent color, and any other row uses the color passed in.
        AppColors.TextDisabled
    } else if (highlighted) {
        AppColors.Accent
    } else {
        color
    }
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = expanded, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title the leftover width and lets it ellipsize, so the subtitle and
        // the chevron stay visible.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Null, empty and whitespace-only subtitles are all skipped.
        if (subtitle != null && !subtitle.isBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(end = 6.dp),
                color = AppColors.TextSecondary,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Text(
            text = "›",
            color = AppColors.TextSecondary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
