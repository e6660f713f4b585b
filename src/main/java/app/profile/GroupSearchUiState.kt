/*
 * Immutable state for a group search: keyword, loading flag, results and an optional error.
 */
package app.profile

data class GroupSearchUiState(
    val keyword: String = "",
    val loading: Boolean = false,
    val groups: List<GroupSearchResultUi> = emptyList(),
    val error: String? = null
)
