/*
 * Holds the immutable state of a user detail screen: profile fields, relationship flags, flags for
 * pending actions, share-dialog state and error or notice text. The defaults describe a loading
 * screen with no user data, and the data class copy function can change single fields while
 * keeping the rest.
 */
package app.profile

/**
 * Equality compares every field, so a copy with unchanged values equals the original.
 */
data class UserDetailUiState(
    val loading: Boolean = true,
    val userId: Long = 0L,
    val nickName: String = "",
    val userName: String = "",
    val avatarUrl: String? = null,
    val avatarFullUrl: String? = null,
    val sex: Int? = null,
    val companyName: String = "",
    val signature: String = "",
    val status: Int? = null,
    val isBanned: Boolean = false,
    val online: Boolean? = null,
    val isFriend: Boolean = false,
    val isInBlacklist: Boolean = false,
    val isDnd: Boolean = false,
    val isTop: Boolean = false,
    val remarkNickName: String? = null,
    val isWaitingApprove: Boolean = false,
    val hasChatHistory: Boolean = false,
    val pendingDnd: Boolean = false,
    val pendingTop: Boolean = false,
    val pendingBlacklist: Boolean = false,
    val deleting: Boolean = false,
    val cleaning: Boolean = false,
    val shareDialogVisible: Boolean = false,
    val shareDialogLoading: Boolean = false,
    val shareDialogSending: Boolean = false,
    val shareTargets: List<ShareTargetUi> = emptyList(),
    val actionError: String? = null,
    val actionNotice: String? = null,
    val error: String? = null,
)
