/*
 * Holds the group-invite screen state. filteredFriends chooses which friends to show from
 * searchText, searchHitIds and searchLoading, and countInvitable counts the checked friends who
 * are not already in the group.
 */
package app.profile

data class GroupInviteUiState(
    val loading: Boolean = true,
    val groupId: Long = 0L,
    val searchText: String = "",
    val inviting: Boolean = false,
    val searchLoading: Boolean = false,
    val searchHitIds: Set<Long> = emptySet(),
    val friends: List<InviteFriendUi> = emptyList(),
    val searchError: String? = null,
    val error: String? = null,
) {
    /**
     * Search hits win; without hits, local name/id matches are shown only while the search is loading.
     */
    fun filteredFriends(): List<InviteFriendUi> {
        val q = searchText.trim()
        // A blank or whitespace-only query shows the full friends list.
        if (q.isBlank()) return friends
        val hits = friends.filter { it.id in searchHitIds }
        if (hits.isNotEmpty()) return hits
        // After a finished search with no hits, nothing is shown, not even local matches.
        if (!searchLoading) return emptyList()
        return friends.filter {
            it.displayName.contains(q, ignoreCase = true) ||
                it.userName.contains(q, ignoreCase = true) ||
                it.id.toString().contains(q)
        }
    }

    fun countInvitable(): Int = friends.count { !it.alreadyInGroup && it.checked }
}
