/*
 * Helpers for the system-notice list: a millisecond formatter that uses the device's locale and
 * zone, a centred hint line, and a rounded clickable card.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 毫秒时间戳 -> "yyyy-MM-dd HH:mm"（本地时区）。 */
fun formatTimeStamp(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))

/** 系统通知列表里居中的时间提示。 */
@Composable
fun TimeTip(text: String) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(text, color = AppColors.textHint, fontSize = 11.sp)
    }
}

/** 一条系统通知：标题、简介，点击看详情。 */
@Composable
fun NoticeCard(message: SystemMessageDto, onClick: () -> Unit) {
    // The outer padding sits outside the card. clip comes before background and clickable, so both
    // the fill and the ripple follow the 14 dp corners. The inner padding comes last, so the whole
    // card, padding included, is tappable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .clickable(onClick = onClick)
            .padding(14.dp)
    ) {
        Text(message.title ?: "系统通知", color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        // The intro falls back to the full content. If both are null or blank, no second line is
        // drawn; a long one is cut to three lines with an ellipsis.
        val intro = message.intro ?: message.content
        if (!intro.isNullOrBlank()) {
            Text(intro, color = AppColors.textSecondary, fontSize = 13.sp, maxLines = 3, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
