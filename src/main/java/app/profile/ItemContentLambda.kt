/*
 * Adds one lazy list row per feed item, rendering each with the current search text.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember

private fun LazyListScope.feedItems(
    items: List<FeedItem>,
    state: ChatListState,
    onItemClick: (Any) -> Unit
) {
    // The remembered click lambda stays stable for each item.
    items(items) { item ->
        FeedItemContent(item, state.searchText, remember(onItemClick, item) {
            { onItemClick(item) }
        })
    }
}
