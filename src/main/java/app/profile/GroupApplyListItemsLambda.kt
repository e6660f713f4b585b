/*
 * Renders the group application at index through joinTile, flagging whether tab 0 is selected and
 * whether that entry's id is busy; index must lie within items.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.groupsearch.joinTile
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto

@Composable
fun LazyItemScope.GroupApplyListItemsLambda(
    index: Int,
    items: List<GroupApplyDto>,
    state: ProfileHollowReviewUiState,
    onAction: (Long, Boolean) -> Unit
) {
    val dto = items[index]
    joinTile(dto, state.tab == 0, state.busyIds.contains(dto.id), onAction)
}
