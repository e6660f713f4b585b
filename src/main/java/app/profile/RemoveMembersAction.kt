/*
 * Removes a set of users from a group in one API call and, on success, updates the view model's
 * state locally instead of reloading. On failure it only sets actionError, leaving the members
 * unchanged.
 */
package app.profile

import kotlinx.coroutines.flow.update

class RemoveMembersAction(
    private val viewModel: GroupRulesViewModel,
    private val group: GroupDetailUiState,
    private val userIds: Set<Long>
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(actionError = null, noticeMessage = null) }

        runCatching {
            viewModel.apiCaller.callUnit {
                viewModel.groupApi.removeMembers(
                    buildMap {
                        put("groupId", group.groupId)
                        put("userIds", userIds.toList())
                    }
                )
            }
        }.onSuccess {
            viewModel.mutableState.update { state ->
                val members = state.members.filter { it.userId !in userIds }
                // The count drops by the number of ids requested but never below the remaining
                // list size; for example, a count of 3 with 5 ids removed and 1 member left gives
                // 1.
                state.copy(
                    members = members,
                    memberCount = (state.memberCount - userIds.size).coerceAtLeast(members.size),
                    noticeMessage = "您移除了${userIds.size}位成员"
                )
            }
        }.onFailure { error ->
            viewModel.mutableState.update {
                it.copy(
                    actionError = "移除成员失败"
                )
            }
        }
    }
}
