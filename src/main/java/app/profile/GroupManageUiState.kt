/*
 * Immutable group management screen state that starts as loading, with group ID 0 and no members.
 */
package app.profile

data class GroupManageUiState(
    val loading: Boolean = true,
    val groupId: Long = 0,
    val ownerId: Long? = null,
    val myUserId: Long? = null,
    val members: List<GroupManageMemberUi> = emptyList(),
    val operatingUserIds: Set<Long> = emptySet(),
    val error: String? = null
)
