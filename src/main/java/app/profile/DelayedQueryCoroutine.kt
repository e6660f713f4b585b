/*
 * Waits 400 milliseconds, then asks the group search view model to search the stored query.
 */
package app.profile

import kotlinx.coroutines.delay

class DelayedQueryCoroutine(private val viewModel: GroupSearchViewModel, private val query: String) {
    suspend fun run() {
        // Debounce before searching.
        delay(400L)
        viewModel.search(query)
    }
}
