/*
 * Builds a lazy-list item that shows the complaint row inside a trunk group and wires that row to
 * a remembered action handler.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.trunk.TrunkGroup
import app.ui.trunk.TrunkGroupItem

/** 群详情列表中的“投诉”一项。 */
internal fun GroupDetailLambda2(
    onComplaint: (Any?, Any?) -> Unit,
    state: GroupDetailUiState,
): @Composable LazyItemScope.() -> Unit = {
    TrunkGroup {
        // The handler is remembered with the callback and the state as keys, so a new one is built
        // only when either of them changes.
        val onLongPress =
            remember(onComplaint, state) {
                TrunkGroupActionHandler(onComplaint, state, 0)
            }
        TrunkGroupItem(
            "投诉",
            onLongPress,
        )
    }
}
