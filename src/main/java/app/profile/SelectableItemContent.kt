/*
 * Renders one received friend request at a list index with ReceivedRequestCard. The card is marked
 * processing when the item's id is in processingIds, and each of the three click callbacks is
 * bound to this item.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.groupsearch.ReceivedRequestCard

private class SelectableItemContent(
    private val items: List<FriendRequestUi>,
    private val selectionState: FriendRequestListUiState,
    private val onPrimaryClick: (FriendRequestUi) -> Unit,
    private val onSecondaryClick: (FriendRequestUi) -> Unit,
    private val onTertiaryClick: (FriendRequestUi) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]

        ReceivedRequestCard(
            item = item,
            isProcessing = item.id in selectionState.processingIds,
            onPrimaryClick = remember(onPrimaryClick, item) { { onPrimaryClick(item) } },
            onSecondaryClick = remember(onSecondaryClick, item) { { onSecondaryClick(item) } },
            onTertiaryClick = remember(onTertiaryClick, item) { { onTertiaryClick(item) } },
        )

    }

}
