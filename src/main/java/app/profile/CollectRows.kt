/*
 * Suspending block that collects the rows flow from the dependencies into a RowsCollector built
 * from the list state, the snapshot state, the tick list and a starting value of 0, suspending for
 * as long as collection lasts.
 */
package app.profile

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.AppRootDeps
import kotlinx.coroutines.CoroutineScope

private class CollectRows(
    private val listViewModel: AppRootDeps,
    private val state: ConversationListState,
    private val mutableState: State<*>,
    private val tick: SnapshotStateList<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listViewModel.rows.collect(RowsCollector(state, mutableState, tick, 0))
    }
}
