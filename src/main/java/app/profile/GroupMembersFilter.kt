package app.profile

/**
 * The members to list: all members while the search text is blank (whitespace counts as blank),
 * otherwise the server's search results.
 */
fun GroupMembersUiState.groupMembers(): List<GroupMemberUi> =
    if (searchText.trim().isBlank()) members else remoteSearchResults
