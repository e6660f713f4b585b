package app.group

import app.profile.MemberPreview

/** Who may open a group member's card, by the group's settings and the viewer's role. */
object GroupPermissions {
    /**
     * 群主、管理员、或群允许查看名片时可查看成员名片；看自己总是可以。 An unknown own id allows only
     * what the group allows.
     */
    fun canViewMember(
        ownerId: Long?,
        myUserId: Long?,
        members: List<MemberPreview>,
        member: MemberPreview,
        isAllowShareCard: Boolean,
    ): Boolean {
        if (isAllowShareCard) return true
        if (myUserId == null) return false
        if (member.userId == myUserId || myUserId == ownerId) return true
        return members.firstOrNull { it.userId == myUserId }?.isManager == true
    }
}
