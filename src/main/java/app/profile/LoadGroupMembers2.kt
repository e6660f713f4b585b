/*
 * Reloads a group's details and member list into GroupJoinViewModel's mutable state. It first
 * resets the state to loading and keeps any search text that belongs to the same group. It then
 * fetches the group and its members and maps the members to GroupMemberUi. Finally it replays the
 * kept search. If the member fetch fails, it records an error instead.
 */
package app.profile

import app.util.resolveImageUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Sets the group and fetches all members.
 */
internal class LoadGroupMembers2(
    private val viewModel: GroupJoinViewModel,
    private val groupId: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        // The search text is kept only when the state already shows this group. For example,
        // reloading group 5 while "ann" is typed keeps "ann", but switching from group 3 gives "".
        val previousSearch = viewModel.mutableState.value.takeIf {
            @Suppress("DEPRECATION") it.groupId == groupId
        }?.searchText.orEmpty()
        // Before the state reset, any running search is cancelled and requestId is incremented.
        viewModel.searchJob?.cancel()
        viewModel.requestId += 1L
        // Marks loading for the new group. The old member list and share flag stay visible until
        // fresh data arrives. Remote search results and errors survive only when the group is
        // unchanged.
        viewModel.mutableState.update {
            @Suppress("DEPRECATION")
            it.copy(
                loading = true,
                groupId = groupId,
                searchText = previousSearch,
                members = it.members,
                ownerId = null,
                null,
                isAllowShareCard = it.isAllowShareCard,
                remoteSearchLoading = false,
                remoteSearchResults = if (it.groupId == groupId) it.remoteSearchResults else emptyList(),
                remoteSearchError = if (it.groupId == groupId) it.remoteSearchError else null,
                emptySet(),
                null,
                null,
                null,
                null,
                error = null,
            )
        }
        // Reads the logged-in user id from the store's first emission. It is null when that
        // emission is null.
        val currentUserId = viewModel.loginInfoStore.store.first()?.userId
        // A failed group lookup leaves no owner and no card sharing; members are still loaded.
        val groupDto = runCatching { viewModel.apiCaller.requireData { viewModel.groupApi.findById(groupId) } }.getOrNull()
        val ownerId = groupDto?.ownerId
        // Card sharing is false unless the group lookup succeeded and returned true.
        val isAllowShareCard = groupDto?.isAllowShareCard == true
        // Only a failure of this member fetch reaches onFailure below.
        val result = runCatching { viewModel.apiCaller.requireData { viewModel.groupApi.members(groupId, 0L) } }
        // Members with quit == true are dropped. A null quit value is kept.
        result.onSuccess { groupMembers ->
            val members = groupMembers.filter { it.quit != true }.map { member ->
                val displayName = if (!member.showNickName.isNullOrBlank()) {
                    member.showNickName
                } else if (!member.remarkNickName.isNullOrBlank()) {
                    member.remarkNickName
                } else {
                    member.userName
                }
                // Null flags become false. The avatar comes only from headImage, resolved against
                // the network config.
                GroupMemberUi(
                    userId = member.userId,
                    name = normalizeText(displayName),
                    userName = member.userName.orEmpty(),
                    companyName = normalizeText(member.companyName),
                    avatar = resolveImageUrl(
                        preferred = null,
                        fallback = member.headImage,
                        config = viewModel.networkConfig,
                    ),
                    online = member.online == true,
                    isManager = member.isManager == true,
                    isMuted = member.isMuted == true,
                )
            }
            viewModel.mutableState.update {
                @Suppress("DEPRECATION", "COMPOSE_APPLIER_CALL_MISMATCH")
                val nextSearchResults = if (previousSearch.isBlank()) {
                    emptyList()
                } else {
                    it.remoteSearchResults
                }
                // groupId and searchText come from the current state rather than the captured
                // values.
                @Suppress("DEPRECATION")
                it.copy(
                    loading = false,
                    groupId = it.groupId,
                    searchText = it.searchText,
                    members = members,
                    ownerId = ownerId,
                    currentUserId,
                    isAllowShareCard = isAllowShareCard,
                    remoteSearchLoading = false,
                    remoteSearchResults = nextSearchResults,
                    remoteSearchError = if (previousSearch.isBlank()) null else it.remoteSearchError,
                    emptySet(),
                    null,
                    null,
                    null,
                    null,
                    error = null,
                )
            }
            // Runs the restored search text through onInputChanged again, after the new member
            // list is in state.
            if (previousSearch.isNotBlank()) {
                viewModel.onInputChanged(previousSearch)
            }
        }.onFailure { e ->
            viewModel.mutableState.update {
                // Only loading and actionError change. actionError uses the exception message, or
                // a fixed fallback text when the message is null.
                @Suppress("DEPRECATION")
                it.copy(
                    loading = false,
                    actionError = e.message ?: "加载成员失败",
                )
            }
        }
    }
}
