/*
 * Immutable friend request screen state; the defaults describe a first load in progress, with no
 * requests, nothing processing and no error.
 */
package app.profile

data class FriendRequestListUiState(
    val loading: Boolean = true,
    val received: List<FriendRequestUi> = emptyList(),
    val sent: List<FriendRequestUi> = emptyList(),
    val processingIds: Set<Long> = emptySet(),
    val error: String? = null,
)
