/*
 * Renders one chat-history search result at a given index as a ResultRow, then draws an indented,
 * faded divider below it. ResultRow gets the store's query, and its trailing callback calls
 * itemContent with that same item.
 */
package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.groupsearch.ResultRow
import app.theme.AppColors

class LazyItemContent2(

    private val items: List<ChatHistoryResultUi>,
    private val store: ChatHistorySearchUiState,
    private val itemContent: (ChatHistoryResultUi) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within items; an index past the end throws.
        val item = items[index]
        ResultRow(item,store.query) { itemContent(item) }
        // The 70.dp start padding indents the divider, and alpha 0.25 fades the divider color.
        androidx.compose.material3.HorizontalDivider(
            modifier = Modifier.padding(start = 70.dp),
            color = AppColors.divider.copy(alpha = 0.25f)
        )
    }
}
