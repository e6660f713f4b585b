/*
 * Turns one square like notice into a ProfileRouteRow.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.network.NetworkConfig
import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.network.dto.SquareNoticeDto

/** 一条广场通知：谁赞了我的哪条动态，未读时标出。 */
@Composable
fun SquareNoticeItem(notice: SquareNoticeDto, resolver: NetworkConfig, onClick: () -> Unit) {
    val time = notice.createTime?.let { formatTimeStamp(it) }.orEmpty()
    // A blank nickname becomes 用户 plus the sender id, and isRead 0 appends an unread mark. The
    // subtitle joins only the non-blank snippet and time, so a notice without createTime shows the
    // snippet alone.
    ProfileRouteRow(
        title = notice.fromNickName.ifBlank { "用户${notice.fromUserId}" } + " 赞了你的动态" + if (notice.isRead == 0) " ·未读" else "",
        subtitle = listOf(notice.postSnippet, time).filter { it.isNotBlank() }.joinToString("\n"),
        avatarUrl = resolveImageUrl(notice.fromHeadImage.ifBlank { null }, null, resolver),
        onClick = onClick
    )
}
