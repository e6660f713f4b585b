/*
 * Renders group settings as two groups: switches for do-not-disturb and pinning that report new
 * values through their callbacks, and navigation rows for hollow settings and, for owners only,
 * hollow admin, each passing the whole groupState.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.ui.trunk.TrunkGroup
import app.ui.trunk.TrunkNavItem
import app.ui.trunk.TrunkSwitchItem

@Composable
internal fun GroupSettingsContent(
    groupState: GroupDetailUiState,
    onMuteChange: (Boolean) -> Unit,
    onPinChange: (Boolean) -> Unit,
    onHollowSettingsClick: (GroupDetailUiState) -> Unit,
    onHollowAdminClick: (GroupDetailUiState) -> Unit
) {
    TrunkGroup {
        TrunkSwitchItem(title = "消息免打扰", checked = groupState.isDnd, onCheckedChange = onMuteChange)
        TrunkSwitchItem(title = "置顶聊天", checked = groupState.isTop, onCheckedChange = onPinChange)
    }

    TrunkGroup {
        TrunkNavItem(title = "树洞设置", onClick = { onHollowSettingsClick(groupState) })
        if (groupState.isOwner) {
            TrunkNavItem(title = "树洞管理员", onClick = { onHollowAdminClick(groupState) })
        }
    }
}
