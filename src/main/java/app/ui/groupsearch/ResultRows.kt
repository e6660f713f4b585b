/*
 * Rows for two search lists: chat-history hits with the trimmed query coloured inside the message
 * preview, and blocked users whose rows ignore taps while busy. Both use a 42 dp avatar and a 12
 * dp gap inside 16 dp horizontal padding. The caller supplies the click handler and, for blocked
 * users, whether a divider follows.
 */
package app.ui.groupsearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.BlacklistRowUi
import app.profile.ChatHistoryResultUi
import app.theme.AppColors
import app.ui.component.SoulAvatar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One chat-history search hit: sender, time and the message text with every occurrence of [query]
 * (ignoring case) in the accent colour.
 */
@Composable
fun ResultRow(item: ChatHistoryResultUi, query: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SoulAvatar(item.showName, item.avatarUrl, size = 42.dp)
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(item.showName, Modifier.weight(1f), color = AppColors.textSecondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Date reads sendTime as epoch milliseconds, and the format uses the device locale
                // and time zone; the name beside it has weight 1, so it is ellipsized while the
                // time keeps its full width.
                Text(SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(item.sendTime)), color = AppColors.textTertiary, fontSize = 11.sp)
            }
            val text = item.previewText
            // Trimming makes " cat " match "cat"; highlighted runs are copied from the text, so
            // they keep the message's own case.
            val q = query.trim()
            Text(
                buildAnnotatedString {
                    var start = 0
                    // A blank query highlights nothing.
                    while (q.isNotEmpty()) {
                        // For text "Hi hi" and q "hi": hit 0 appends "" and a styled "Hi", and
                        // start becomes 2; hit 3 appends " " and a styled "hi", and start becomes
                        // 5; the next search gives -1 and the loop ends.
                        val hit = text.indexOf(q, start, ignoreCase = true)
                        if (hit < 0) break
                        append(text.substring(start, hit))
                        withStyle(SpanStyle(color = AppColors.accent)) { append(text.substring(hit, hit + q.length)) }
                        start = hit + q.length
                    }
                    // Adds the tail after the last hit, or the whole text when nothing matched.
                    append(text.substring(start))
                },
                color = AppColors.textPrimary, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** One blocked user: avatar, name and when they were blocked; a divider follows unless [showDivider] is false. */
@Composable
fun blacklistRow(row: BlacklistRowUi, showDivider: Boolean, onClick: () -> Unit) {
    // A null nickname falls back to the user id as text.
    val name = row.dto.nickName ?: row.dto.userId.toString()
    Row(
        Modifier.fillMaxWidth().clickable(enabled = !row.busy, onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SoulAvatar(name, row.avatarUrl, size = 42.dp)
        Column(Modifier.weight(1f)) {
            Text(name, color = AppColors.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(row.timeLabel, color = AppColors.textSecondary, fontSize = 12.sp)
        }
    }
    // 70 dp is the 16 dp padding plus the 42 dp avatar plus the 12 dp gap, so the divider starts
    // under the name.
    if (showDivider) HorizontalDivider(Modifier.padding(start = 70.dp), color = AppColors.divider.copy(alpha = 0.25f))
}
