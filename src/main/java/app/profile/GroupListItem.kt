package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.groupsearch.sentRequestCard

internal class GroupListItem(
    private val items: List<FriendRequestItem>,
    private val selection: FriendRequestListState,
    private val onClick: (FriendRequestItem) -> Unit,
    private val onLongClick: (FriendRequestItem) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items; an out-of-range index throws.
        val group = items[index]
        val loading = group.requestId in selection.processingIds
        // Keyed on callback and item, so recomposition reuses the same wrapper until either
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
