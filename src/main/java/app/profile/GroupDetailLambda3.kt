/*
 * Renders the group detail footer: a primary button that passes the group's id and name to
 * onAction, and a danger button wired to onClick.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.component.TrunkButtonStyle
import app.ui.trunk.TrunkButton
import app.ui.trunk.TrunkGroup

/**
 * 群详情底部操作：发送消息，以及退出 / 解散树洞。
 */
@Composable
fun LazyItemScope.GroupDetailLambda3(
    onAction: (Long, String) -> Unit,
    state: GroupDetailUiState,
    onClick: () -> Unit,
) {
    TrunkGroup {
        TrunkButton(
            text = "发送消息",
            onClick = { onAction(state.groupId, state.name) },
            style = TrunkButtonStyle.Primary,
        )
        TrunkButton(
            text = when {
                // Loading is checked before ownership, so while an action runs the label shows
                // progress and the button stays disabled.
                state.actionLoading -> "处理中…"
                state.isOwner -> "解散树洞"
                else -> "退出树洞"
            },
            onClick = onClick,
            style = TrunkButtonStyle.Danger,
            enabled = !state.actionLoading,
        )
    }
}
