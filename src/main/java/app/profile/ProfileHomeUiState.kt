/*
 * Immutable snapshot of the profile home screen. The defaults start in the loading state with zero
 * ids and counts, no avatar and no error.
 */
package app.profile


data class ProfileHomeUiState(
    val loading: Boolean = true,
    val userId: Long = 0,
    val displayName: String = "",
    val account: String = "",
    val avatarUrl: String? = null,
    val groupCount: Int = 0,
    val friendCount: Int = 0,
    val friendRequestCount: Int = 0,
    val likesReceived: Int = 0,
    val rankTitle: String = "初级体验官",
    val rankStyle: ProfileBadgeColor = ProfileBadgeColor.Green,
    val error: String? = null,
)
