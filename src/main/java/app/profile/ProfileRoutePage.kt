/*
 * Shared layout for the profile sub-pages. ProfileRoutePage stacks a top bar over caller content
 * in a full-size column. ProfileRouteStatus fills the remaining height with a spinner, an error or
 * an empty text. ProfileRouteRow draws one list row. Screens call ProfileRouteStatus inside the
 * page content and draw their list only when it returns false.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.component.AppTopBar
import app.ui.component.SoulAvatar

/** 个人页二级页面：顶栏 + 内容（页面背景色）。 */
@Composable
internal fun ProfileRoutePage(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        AppTopBar(title = title, onBack = onBack)
        // content runs in this Column's ColumnScope, which is what lets ProfileRouteStatus use
        // weight(1f).
        content()
    }
}

/**
 * 加载中 / 出错 / 空列表时占满剩余区域给出提示并返回 true；否则什么也不画，返回 false。
 * 出错时点击提示重试。
 */
@Composable
internal fun ColumnScope.ProfileRouteStatus(
    loading: Boolean,
    error: String?,
    empty: Boolean,
    emptyText: String,
    onRetry: () -> Unit
): Boolean {
    // Priority is loading, then a non-blank error, then empty. With loading true and an error set,
    // the spinner still shows, and a blank error string counts as none.
    if (!loading && error.isNullOrBlank() && !empty) return false
    // weight(1f) gives the box the column's leftover height, so the message is centred in the free
    // space.
    Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
        when {
            loading -> CircularProgressIndicator(color = AppColors.primary)
            // The error gets "，点击重试" appended, so "网络错误" reads "网络错误，点击重试".
            !error.isNullOrBlank() -> Text(
                "$error，点击重试",
                modifier = Modifier.clickable(onClick = onRetry).padding(16.dp),
                color = AppColors.error,
                fontSize = 14.sp
            )
            else -> Text(emptyText, color = AppColors.textHint, fontSize = 14.sp)
        }
    }
    // On true the caller skips its own content, so nothing else competes for the weighted space.
    return true
}

/** 列表行：头像、标题、副标题，右侧可放按钮。 */
@Composable
internal fun ProfileRouteRow(
    title: String,
    subtitle: String?,
    avatarUrl: String?,
    onClick: (() -> Unit)?,
    showAvatar: Boolean = true,
    trailing: @Composable RowScope.() -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showAvatar false, both the avatar and its 12dp gap are dropped, and the text starts
        // at the padding edge.
        if (showAvatar) {
            SoulAvatar(name = title, avatarUrl = avatarUrl, size = 44.dp)
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the text the width left after the avatar and trailing content, so long
        // titles are cut with an ellipsis instead of pushing trailing content off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A null or blank subtitle draws nothing; any other subtitle wraps to at most two
            // lines.
            if (!subtitle.isNullOrBlank()) {
                Text(subtitle, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
        trailing()
    }
}
