/*
 * Waits 400 ms, then searches the trimmed query; cancelling the coroutine during the wait skips
 * the search.
 */
package app.profile

import kotlinx.coroutines.delay

class SearchDebounce2(
    private val searchHandler: FriendSearchViewModel,
    private val query: String,
) {
    suspend fun run() {
        delay(400L)
        searchHandler.search(query.trim())
    }
}
