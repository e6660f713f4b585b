/*
 * Renders a group detail screen's join button and share row, each wrapped in a TrunkGroup; a
 * wrapper key builds the group and re-renders itself with the inner key inside that scope.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.ui.component.TrunkButtonStyle
import app.ui.trunk.TrunkButton
import app.ui.trunk.TrunkGroup
import app.ui.trunk.TrunkGroupScope
import app.ui.trunk.TrunkRow

internal class GroupDetailComposable(
    private val uiState: GroupDetailUiState,
    private val onClick: () -> Unit,
    private val key: Int,
) {
    // Keys 0 and 2 render inside a TrunkGroup; keys 1 and 3 are the list items wrapping them.
    @Composable
    fun content(scope: Any): Unit = when (key) {
        // Throws ClassCastException unless given a TrunkGroupScope; disabled while actionLoading.
        0 -> (scope as TrunkGroupScope).TrunkButton(
            if (uiState.actionLoading) "提交中…" else "加入树洞",
            onClick,
            TrunkButtonStyle.Primary,
            !uiState.actionLoading,
        )
        1 -> TrunkGroup {
            GroupDetailComposable(
                uiState = uiState,
                onClick = onClick,
                key = 0,
            ).content(this)
        }
        2 -> (scope as TrunkGroupScope).TrunkRow(
            "分享该树洞",
            onClick,
            !uiState.actionLoading,
        )
        else -> TrunkGroup {
            // Every key besides 0, 1 and 2 lands here, so key 3 and key 9 both render the share
            // group.
            GroupDetailComposable(
                uiState = uiState,
                onClick = onClick,
                key = 2,
            ).content(this)
        }
    }
}
