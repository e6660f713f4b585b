/*
 * Immutable friend row holding an id, names, optional company and avatar, and membership and
 * checked flags.
 */
package app.profile

data class InviteFriendUi(
    val id: Long,
    val displayName: String,
    val userName: String,
    val companyName: String?,
    val avatar: String?,
    val alreadyInGroup: Boolean,
    val checked: Boolean
)
