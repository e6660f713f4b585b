/*
 * Immutable display data for one friend request: its id, the peer's id, name and avatar, and a
 * remark.
 */
package app.profile

data class FriendRequestUi(
    val id: Long,
    val peerId: Long,
    val peerNickName: String,
    val peerAvatarUrl: String?,
    val remark: String,
)
