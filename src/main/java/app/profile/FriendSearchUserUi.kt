/*
 * Immutable row model for one user in a friend search result.
 */
package app.profile

data class FriendSearchUserUi(
    val id: Long,
    val nickName: String,
    val signature: String,
    val avatarUrl: String?,
    val online: Boolean,
    val isFriend: Boolean,
)
