package app.profile

/**
 * What a member row needs to know of a group member, whichever screen built it.
 */
interface MemberPreview {
    val userId: Long
    val isManager: Boolean
}
