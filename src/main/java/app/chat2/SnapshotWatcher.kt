/*
 * Watches whether the list is scrolling and, each time a scroll ends, sets visible to whether item
 * 0 is the first visible item. Collection suspends until cancelled.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class SnapshotWatcher internal constructor(
    private val holder: LazyListState,
    private val visible: MutableState<Boolean>,
) {
    suspend fun run() {
        snapshotFlow {
                holder.isScrollInProgress
            }
            .collect(StateCollector(0, holder, visible))
    }
}
