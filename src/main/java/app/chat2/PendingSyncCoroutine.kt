package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

// Scrolls to the first item when the count is positive, scrolling is enabled and there are messages.
suspend fun PendingSyncCoroutine(count: Int, uiState: ChatDetailUiState, listState: LazyListState, enabled: State<Boolean>) {
    if (count > 0 && enabled.value) {
        // scrollToItem(0) is skipped when there are no messages to show.
        if (uiState.messages.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }
}
