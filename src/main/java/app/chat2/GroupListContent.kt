/*
 * Adds group entries to a lazy list. An empty list yields a single empty-state item with its
 * action; otherwise there is one item per group, keyed and typed through mappers over the list.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.state.ActionLambda

fun <T> LazyListScope.GroupListContent(
    groups: List<T>,
    emptyTitle: String,
    emptyMessage: String,
    onEmptyAction: () -> Unit,
    onGroupClick: (T) -> Unit,
    onGroupAction: (T) -> Unit,
    selectedGroup: MutableState<T?>,
) {
    if (groups.isEmpty()) {
        item {
            EmptyStateContent(emptyTitle, emptyMessage, onEmptyAction)
        }
    } else {
        items(
            count = groups.size,
            key = ListItemMapper2(ActionLambda(14), groups),
            contentType = IndexedListMapper2(NullLambda.instance, groups),
            itemContent = { index ->
                ConversationItemContent(groups, onGroupClick, onGroupAction, selectedGroup, index)
            },
        )
        // The shared footer is added only when there are groups.
        item(content = MessageFrame.footer)
    }
}
