/*
 * Draws the header for one section of the friend-request list inside a lazy list item. The header
 * shows the size of either the received list or the sent list in the given UI state.
 */
package app.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.groupsearch.SectionHeader

class FriendRequestListItems(
    private val uiState: FriendRequestListUiState,
    private val section: Int
) {

    // Section 0 shows the pending header; any other value shows the sent header.
    @Composable
    operator fun invoke(listScope: androidx.compose.foundation.lazy.LazyItemScope) {
        with(listScope) {
            when (section) {
                0 -> SectionHeader("待处理（${uiState.received.size}）")
                else -> {
                    // Only headers for non-zero sections get 8 dp of space above them.
                    Spacer(Modifier.height(8.dp))
                    SectionHeader("我发出的（${uiState.sent.size}）")
                }
            }
        }
    }
}
