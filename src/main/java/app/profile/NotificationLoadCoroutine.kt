/*
 * Loads the first page of square notices, then marks all notices read and lowers a stored counter
 * by the number cleared. The list is put into state before marking read, so a failure there leaves
 * the loaded notices in place. A load failure only records an error and keeps whatever notices
 * were already in state.
 */
package app.profile

import app.prefs.DecrementCounterAction

import androidx.datastore.preferences.core.MutablePreferences

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class NotificationLoadCoroutine(
    private val viewModel: SquareNoticeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._state.update { it.copy(loadingFirst = true, error = null) }
            val result =
                runCatching { viewModel.apiCaller.requireData { SquareNoticePageFetch(viewModel, null)() } }
            result
                .onSuccess { notices ->
                    viewModel._state.update {
                        it.copy(
                            loadingFirst = false,
                            notices = notices,
                            error = null,
                            reachedEnd = notices.size < viewModel.pageSize,
                        )
                    }
                    // 失败时不影响已加载的列表
                    runCatching { viewModel.apiCaller.requireData { MarkAllReadAction(viewModel).markAll() } }
                        .onSuccess { cleared ->
                            if (cleared > 0) {
                                // The data store is touched only when the cleared count is
                                // positive, and any failure of the edit is swallowed.
                                runCatching {
                                    viewModel.squareNoticeStore.dataStore.edit(DecrementCounterAction(cleared, null) as suspend (MutablePreferences) -> Unit)
                                }
                            }
                        }
                }
                .onFailure { error ->
                    viewModel._state.update {
                        it.copy(
                            loadingFirst = false,
                            error = error.message ?: "加载通知失败",
                        )
                    }
                }
    }
}
