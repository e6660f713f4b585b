package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Records the latest name and scrolls back to the top when it changes while the list is still near the top.
suspend fun NameSyncCoroutine(listState: LazyListState, nameState: State<String?>, syncedName: MutableState<String?>) {
    val newName = nameState.value
    val currentName = syncedName.value
    // A null name is ignored and an unchanged name needs no work.
    if (newName == null || newName == currentName) return

    // The first name seen is only recorded, so the first load never scrolls.
    if (currentName == null) {
        syncedName.value = newName
        return
    }

    // Scrolled past the second item, or 200 px or more down: keep the position.
    if (listState.firstVisibleItemIndex > 1 || listState.firstVisibleItemScrollOffset >= 200) {
        syncedName.value = newName
        return
    }

    // A failed scroll is ignored and the new name is still recorded.
    runCatching {
        listState.scrollToItem(0)
    }

    syncedName.value = newName
}
