/*
 * Immutable UI state for a group member screen. It starts out loading, with no members, no errors
 * and no selected member. Local members are kept apart from remote search results. User ids with
 * an action in progress sit in a set, so an id appears at most once.
 */
package app.profile

data class GroupMembersUiState(
    val loading: Boolean = true,
    val groupId: Long = 0L,
    val searchText: String = "",
    val members: List<GroupMemberUi> = emptyList(),
    val ownerId: Long? = null,
    val myUserId: Long? = null,
    val isAllowShareCard: Boolean = false,
    val remoteSearchLoading: Boolean = false,
    val remoteSearchResults: List<GroupMemberUi> = emptyList(),
    val remoteSearchError: String? = null,
    val operatingUserIds: Set<Long> = emptySet(),
    val actionError: String? = null,
    val actionNotice: String? = null,
    val actionDialogMember: GroupMemberUi? = null,
    val memberCardForbiddenTip: String? = null,
    val error: String? = null
)
