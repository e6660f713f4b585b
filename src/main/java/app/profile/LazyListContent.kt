/*
 * Fills a lazy list in a fixed order. It adds three leading rows, then one homeBar row if there
 * are no members or one row per member otherwise. An extra NewFoldersHeader row follows only when
 * canManage is true, and a topBarTitle row ends the list.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

private class LazyListContent(
    private val items: List<GroupManageMember>,
    private val canManage: Boolean,
    private val callbacks: GroupMember,
    private val itemContent: (Any?) -> Any?,
    private val selectedState: MutableState<Any?>,
    private val bannerState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = PreviewComposables.bottomBar)
        scope.item {
            LazyItemContent(callbacks, itemContent).invoke(this)
        }
        scope.item {
            ContentLambda(items).invoke(this)
        }
        // An empty member list still adds one row, so this section is never blank.
        if (items.isEmpty()) {
            scope.item(content = PreviewComposables.homeBar)
        } else {
            // Compose requires item keys to be unique within the list, so the key mapper must give
            // a distinct value for each member.
            scope.items(
                count = items.size,
                key = IndexedListMapper4(SelectorLambda(8), items),
                contentType = ListItemMapper2(NullInvoker, items)
            ) { index ->
                MemberListItemContent(items, canManage, itemContent, selectedState).invoke(this, index)
            }
        }
        if (canManage) {
            scope.item {
                NewFoldersHeader(bannerState, 1).invoke(this)
            }
        }
        scope.item(content = PreviewComposables.topBarTitle)
    }
}
