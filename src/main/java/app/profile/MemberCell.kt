/*
 * Data holder wrapping one group member preview, built on DefaultsBase.
 */
package app.profile

    private data class MemberCell(
    val member: GroupMemberPreviewUi,
) : DefaultsBase()
