/*
 * Renders the row at a given index of items through blacklistRow, with a click callback that
 * carries the shared selection state.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.dispatch.CallbackWrapper
import app.ui.groupsearch.blacklistRow

class ChatItemContent(
    val items: List<BlacklistRowUi>,
    val itemKeys: List<Any?>,
    val selection: MutableState<Any?>,
) {
    @Composable
    fun Content(
        scope: LazyItemScope,
        index: Int,
    ) {
        val row = items[index]
        // The divider test uses itemKeys, not items, so the two lists must match in length; with 3
        // keys, index 0 gets a divider and index 2 does not.
        val hasDivider = index < itemKeys.lastIndex
        val selectedContent = remember(row) { CallbackWrapper(10, row, selection) }
        blacklistRow(row = row, showDivider = hasDivider, onClick = selectedContent)
    }
}
