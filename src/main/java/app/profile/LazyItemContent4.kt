/*
 * Draws the lazy list row at an index as a ListenerListItem; clicking it hands that row's item to
 * the itemContent callback.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LazyItemContent4(
    private val items: List<app.profile.ListenerListItemUi>,
    private val itemContent: (app.profile.ListenerListItemUi) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index lies outside items.
        val item = items[index]
        ListenerListItem(item = item, onClick = { itemContent(item) })
    }
}
