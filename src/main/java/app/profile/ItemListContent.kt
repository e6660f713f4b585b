/*
 * Renders the item at index as a HollowListItem whose click hands that same item to onItemClick.
 */
package app.profile

import androidx.compose.runtime.Composable

@Composable
private fun ItemListContent(
    items: List<HollowListItemUi>,
    onItemClick: HollowListItemUi.() -> Unit,
    index: Int,
) {
    val item = items[index]
    HollowListItem(
        item = item,
        onClick = { onItemClick(item) },
    )
}
