/*
 * Lays out the profile screen's system menu as a padded column in which each row forwards one
 * click callback. The rows appear in call order, which differs from the order of the parameters,
 * so moving a call moves its row. The extra row is drawn by ExtraMenuEntry and gets only its
 * callback.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import menu.MenuEntry
import widgets.ExtraMenuEntry

@Composable
fun SystemMenuCard(
    onAccountClick: () -> Unit,
    onNotificationClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onAboutClick: () -> Unit,
    onTreeHoleClick: () -> Unit,
    onAdClick: () -> Unit,
    onExtraClick: () -> Unit,
) {
    // Rows are 2 dp apart and align to the column's start edge.
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        MenuEntry(icon = "🛡️", title = "账号与安全", subtitle = null, onClick = onAccountClick)
        MenuEntry(icon = "🌿", title = "树洞管理", subtitle = null, onClick = onTreeHoleClick)
        MenuEntry(icon = "📣", title = "我的广场", subtitle = null, onClick = onAdClick)
        // Sits between the square row and the notifications row.
        ExtraMenuEntry(onExtraClick)
        MenuEntry(icon = "📮", title = "系统通知", subtitle = null, onClick = onNotificationClick)
        MenuEntry(icon = "⚙️", title = "偏好设置", subtitle = null, onClick = onSettingsClick)
        MenuEntry(icon = "📝", title = "我的投诉", subtitle = null, onClick = onFeedbackClick)
        MenuEntry(icon = "🎧", title = "帮助与客服", subtitle = null, onClick = onHelpClick)
        MenuEntry(icon = "📘", title = "关于小树洞", subtitle = null, onClick = onAboutClick)
    }
}
