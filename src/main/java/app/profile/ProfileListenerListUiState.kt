/*
 * Holds the UI state for a friend list and filters it by keyword when asked.
 */
package app.profile

import java.util.Locale

data class ProfileListenerListUiState(
    val loading: Boolean = true,
    val keyword: String = "",
    val friends: List<ListenerListItemUi> = emptyList(),
    val friendRequestCount: Int = 0,
    val error: String? = null
) {
    fun filteredFriends(): List<ListenerListItemUi> {
        // The keyword is trimmed and lowercased with Locale.ROOT, and a blank keyword returns the
        // full list.
        val keyword = keyword.trim().lowercase(Locale.ROOT)
        return if (keyword.isEmpty()) {
            friends
        } else {
            friends.filter { it.name.lowercase(Locale.ROOT).contains(keyword) }
        }
    }
}
