/*
 * Scrolls the list to the message whose localId equals store.locateToLocalId and marks it in
 * visibleState for 1.5 seconds. It then clears the mark and calls onDone.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HighlightDelayCoroutine(
    val store: ChatDetailUiState,
    val listState: LazyListState,
    val onDone: () -> Unit,
    val visibleState: MutableState<Long?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null target returns at once without calling onDone. An id that is not found calls
        // onDone without scrolling.
        val longValue = store.locateToLocalId ?: return
        val i = store.messages.indexOfFirst { it.localId == longValue }
        if (i < 0) {
            onDone()
            return
        }
        listState.scrollToItem(i)
        visibleState.value = longValue
        // 1.5s 后自动取消
        delay(1_500)
        visibleState.value = null
        onDone()
    }
}
