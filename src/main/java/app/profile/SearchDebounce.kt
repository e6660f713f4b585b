/*
 * Debounces a search: each run clears the results, waits 400 ms, and then searches and publishes
 * only while the trimmed query stays unchanged.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

private class SearchDebounce(
    private val search: (suspend (String) -> Set<*>)?,
    private val queryState: State<String>,
    private val resultsState: MutableState<Set<*>?>,
) {
    suspend fun run() {
        val currentSearch = queryState.value.trim()
        if (currentSearch.isEmpty()) {
            resultsState.value = null
            return
        }
        val repository =
            search ?: run {
                resultsState.value = null
                return
            }
        resultsState.value = null
        delay(400L)
        // The query changed during the wait (for example from "ab" to "abc"), so this run stops
        // without searching.
        if (queryState.value.trim() != currentSearch) {
            return
        }
        // A failed search yields an empty result set
        val result = runCatching { repository(currentSearch) }.getOrElse { if (it is CancellationException) throw it; emptySet<Any?>() }
        // Rechecked so that a slow reply for an outdated query never overwrites the results.
        if (queryState.value.trim() != currentSearch) {
            return
        }
        resultsState.value = result
    }
}
