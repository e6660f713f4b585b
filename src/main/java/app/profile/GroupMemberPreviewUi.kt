/*
 * Data for a group member row. userId and isManager implement MemberPreview, and userName and
 * remarkNickName default to empty.
 */
package app.profile

data class GroupMemberPreviewUi(
    override val userId: Long,
    val showName: String,
    val avatarUrl: String?,
    val userName: String = "",
    val remarkNickName: String = "",
    override val isManager: Boolean,
    val isMuted: Boolean,
    val online: Boolean,
) : MemberPreview
