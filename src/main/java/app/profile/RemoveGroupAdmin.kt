/*
 * Removes one user's manager role in a group. The user is added to operatingUserIds before the
 * request and taken out again whether the request succeeds or fails.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class RemoveGroupAdmin(
    private val viewModel: GroupMemberViewModel,
    private val groupState: GroupManageUiState,
    private val userId: Long,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(operatingUserIds = it.operatingUserIds + userId) }
        runCatching {
            viewModel.apiCaller.callUnit {
                // groupId comes from the state captured at construction, and userIds is sent as a
                // one-element list; any throwable from callUnit lands in onFailure.
                viewModel.groupApi.removeManager(mapOf("groupId" to groupState.groupId, "userIds" to listOf(userId)))
            }
        }.onSuccess {
            // Only a successful call flips this member's isManager to false; on failure the
            // list stays unchanged.
            viewModel.mutableState.update { state ->
                state.copy(
                    members = state.members.map { if (it.userId == userId) it.copy(isManager = false) else it },
                    operatingUserIds = state.operatingUserIds - userId,
                )
            }
        }.onFailure { _ ->
            viewModel.mutableState.update {
                // Only the error text is added here; the member list is not touched.
                it.copy(
                    operatingUserIds = it.operatingUserIds - userId,
                    error = "移除管理员失败",
                )
            }
        }
    }
}
