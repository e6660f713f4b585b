package app.profile

/**
 * Represents a member of a group with metadata about their profile,
 * online status, and roles within a group.
 */
data class GroupMemberUi(
    override val userId: Long,
    val name: String,
    val userName: String,
    val companyName: String,
    val avatar: String?,
    val online: Boolean,
    override val isManager: Boolean,
    val isMuted: Boolean
) : MemberPreview
