/*
 * Friend search screen state: keyword, loading flag, found users and optional error.
 */
package app.profile

data class FriendSearchUiState(
    val keyword: String = "",
    val loading: Boolean = false,
    val users: List<FriendSearchUserUi> = emptyList(),
    val error: String? = null,
)
