/*
 * Holds the root screen's loading, login, privacy and unread-count state, with defaults showing
 * loading.
 */
package app.profile

data class AppRootUiState(
    val isLoading: Boolean = true,
    val loggedIn: Boolean = false,
    val privacyLoaded: Boolean = false,
    val privacyAccepted: Boolean = false,
    val totalUnreadCount: Int = 0,
    val squareNoticeUnread: Int = 0,
    val friendRequestPendingCount: Int = 0
)
