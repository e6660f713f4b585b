/*
 * Renders one lazy-list row for the request at a given index, marking it loading while its id is
 * in the selection's processing ids and passing remembered click and long-click wrappers to the
 * card.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.groupsearch.sentRequestCard

internal class GroupListItem(
    private val items: List<FriendRequestUi>,
    private val selection: FriendRequestListUiState,
    private val onClick: (Long) -> Unit,
    private val onLongClick: (Long) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val group = items[index]
        val loading = group.id in selection.processingIds
        // Keyed on the callback and the item, so each wrapper is rebuilt only when one of them
        // changes.
        val onGroupClick = remember(onClick, group) { LongValueCallback(onClick, group, 3) }
        val onGroupLongClick =
            remember(onLongClick, group) { LongValueCallback(onLongClick, group, 4) }
        sentRequestCard(
            request = group,
            loading = loading,
            onClick = onGroupClick,
            onLongClick = onGroupLongClick,
        )
    }
}
