/*
 * Screen state for the group list; filteredGroups is computed again from keyword and groups on
 * each read.
 */
package app.profile

data class ProfileHollowListUiState(
    val loading: Boolean = true,
    val keyword: String = "",
    val groups: List<HollowListItemUi> = emptyList(),
    val error: String? = null
) {
    val filteredGroups: List<HollowListItemUi>
        get() {
            // Trimmed and lowercased, so the keyword " Ab " matches a group named "Cab".
            val query = keyword.trim().lowercase()
            return if (query.isEmpty()) groups else groups.filter { group ->
                group.name.lowercase().contains(query)
            }
        }
}
