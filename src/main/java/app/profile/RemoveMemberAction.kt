/*
 * Removes one member from a group through the API, marking that user as being deleted in the
 * repository's UI state while the call runs. On success it clears the mark, sets a success message
 * and reloads the group; on failure it clears the mark and sets groupError.
 */
package app.profile

import kotlinx.coroutines.flow.update

class RemoveMemberAction(
    private val repository: GroupRepository,
    private val group: MemberListState,
    private val member: MemberKey
) {
    suspend operator fun invoke() {
        // Adding the id before the call lets the UI show this member as in progress; both outcome
        // branches subtract it again.
        repository._uiState.update {
            it.copy(
                deletingUserIds = it.deletingUserIds + member.userId,
                groupError = null,
                actionError = null
            )
        }
        runCatching {
            repository.apiCaller.callUnit(
                RemoveMemberCall(
                    repository,
                    buildMap {
                        put("groupId", group.groupId)
                        put("userIds", listOf(member.userId))
                    }
                )
            )
        }.onSuccess {
            repository._uiState.update {
                it.copy(
                    deletingUserIds = it.deletingUserIds - member.userId,
                    actionError = null,
                    successMessage = "已移除成员"
                )
            }
            repository.loadGroup(group.groupId)
        }.onFailure { error ->
            repository._uiState.update {
                it.copy(
                    deletingUserIds = it.deletingUserIds - member.userId,
                    groupError = "移除成员失败"
                )
            }
        }
    }
}
