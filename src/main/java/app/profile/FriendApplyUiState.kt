/*
 * Holds a friend application form's state; every field defaults to zero, empty, null or false.
 */
package app.profile

data class FriendApplyUiState(
    val targetUserId: Long = 0L,
    val targetNickName: String = "",
    val targetAvatarUrl: String? = null,
    val message: String = "",
    val remark: String = "",
    val sending: Boolean = false,
    val error: String? = null
)
