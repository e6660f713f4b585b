/*
 * Renders one row of a lazy member list by looking up the member at index, drawing it with
 * hollowMemberItem and adding a 2 dp gap below.
 */
package app.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.groupsearch.hollowMemberItem

private class LazyItemContent(
    private val items: List<GroupManageMember>,
    private val compact: Boolean,
    private val onClick: (GroupManageMember) -> Unit,
    private val selectedState: MutableState<GroupManageMember?>
) {
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws.
        val member = items[index]
        // The lambdas are remembered per member, so recomposition reuses them. A tap forwards the
        // member to onClick, and a long press stores it in selectedState.
        val onClickAction = remember(onClick, member) { { onClick(member) } }
        val onSelect = remember(member) { { selectedState.value = member } }
        hollowMemberItem(
            member = member,
            compact = compact,
            onSelect = onClickAction,
            onLongClick = onSelect
        )
        Spacer(Modifier.height(2.dp))
    }
}
