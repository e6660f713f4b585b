/*
 * Supplies composable content for trunk list slots chosen by index. itemContent draws a group only
 * for indices 1 and 3, building a fresh instance with index 0 or 2. That instance's groupContent
 * picks the row: 0 gives the search row and 2 the clear row, each using onAction as its click.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.trunk.TrunkGroup
import app.ui.trunk.TrunkGroupScope
import app.ui.trunk.TrunkItem

internal class TrunkSlotContent(private val onAction: () -> Unit, private val index: Int) {
    // Row shown inside a trunk group
    val groupContent: @Composable TrunkGroupScope.() -> Unit = {
        when (index) {
            0 -> TrunkItem(title = "查找聊天记录", onClick = onAction)
            2 -> TrunkItem(title = "清空聊天记录", onClick = onAction)
            else -> TrunkItem(title = "查找聊天记录", onClick = onAction)
        }
    }

    // Lazy list item wrapping a trunk group with a single row
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        when (index) {
            1 -> TrunkGroup(content = TrunkSlotContent(onAction, 0).groupContent)
            3 -> TrunkGroup(content = TrunkSlotContent(onAction, 2).groupContent)
        }
    }
}
