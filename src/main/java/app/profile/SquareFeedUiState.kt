/*
 * Holds the square feed's list, loading flags, paging markers, error and the current user's id; by
 * default it starts as loading with more pages available.
 */
package app.profile

data class SquareFeedUiState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val loadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val lastScore: Long? = null,
    val lastId: Long? = null,
    val list: List<SquarePostUi> = emptyList(),
    val error: String? = null,
    val myUserId: Long = 0L
)
