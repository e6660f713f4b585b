/*
 * Holds one group member's display details together with the manager and muted flags.
 */
package app.profile

data class GroupManageMemberUi(
    val userId: Long,
    val name: String,
    val avatarUrl: String? = null,
    val userName: String = "",
    val remarkNickName: String = "",
    val online: Boolean = false,
    val isManager: Boolean,
    val isMuted: Boolean,
)
