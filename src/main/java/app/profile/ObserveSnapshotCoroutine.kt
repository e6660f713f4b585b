package app.profile

import androidx.compose.runtime.snapshotFlow
import app.ui.lambdas.PlayerController
import kotlinx.coroutines.CoroutineScope

/** Watches the controller's position and asks for more items near the end of the list. */
class ObserveSnapshotCoroutine(
    private val controller: PlayerController,
    private val hasMore: Boolean,
    private val items: List<*>,
    private val onLoadMore: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hasMore and items are fixed at construction and do not follow later changes.
        // snapshotFlow emits only when currentIndex changes, so each new index at the end asks for
        // more once.
        snapshotFlow { controller.currentIndex }
            .collect { index ->
                if (hasMore && index >= items.lastIndex) {
                    onLoadMore()
                }
            }
    }
}
