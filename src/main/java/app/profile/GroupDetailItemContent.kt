/*
 * Renders the header item of a group detail list by passing groupState and the callbacks to
 * GroupDetailHeader, with onPromote and onDemote first wrapped together with groupState into
 * remembered GroupStateAction objects, then leaves 10 dp of vertical space below.
 */
package app.profile

import J.GroupDetailHeader
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class GroupDetailItemContent(
    val groupState: GroupDetailUiState,
    val onInvite: (Any?) -> Unit,
    val onPromote: (Any?) -> Unit,
    val onDemote: (Any?) -> Unit,
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Both wrappers are keyed on their callback and groupState, so a new object is built only
        // when either changes. They differ only in the trailing argument, 0 or 1.
        val onPromoteClick = remember(onPromote, groupState) { GroupStateAction(onPromote, groupState, 0) }
        val onDemoteClick = remember(onDemote, groupState) { GroupStateAction(onDemote, groupState, 1) }
        GroupDetailHeader(
            groupState,
            onInvite,
            onPromoteClick,
            onDemoteClick,
            onSave,
            onCancel,
            onConfirm,
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
