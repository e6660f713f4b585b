/*
 * Promotes a list of users to group managers by marking them in progress in the shared view-model
 * state, calling the add-manager API, and then clearing those marks and applying the outcome.
 */
package app.profile

import kotlinx.coroutines.flow.update

class GroupAdminUpdater(
    private val owner: GroupMemberViewModel,
    private val group: GroupManageUiState,
    private val userIds: List<Long>
) {
    suspend operator fun invoke() {
        // 先标记操作中
        owner.mutableState.update { it.copy(operatingUserIds = it.operatingUserIds + userIds) }

        // runCatching turns any exception from the call into a failed result, so the in-progress
        // marks are cleared on both branches.
        val result = runCatching {
            owner.apiCaller.callUnit(AddGroupManagerContinuation(
                owner,
                mapOf("groupId" to group.groupId, "userIds" to userIds),
            )::invoke)
        }

        if (result.isSuccess) {
            owner.mutableState.update { current ->
                current.copy(
                    operatingUserIds = current.operatingUserIds - userIds.toSet(),
                    members = current.members.map { m ->
                        if (m.userId in userIds) m.copy(isManager = true) else m
                    }
                )
            }
        } else {
            // On failure, members are left unchanged and only the error text is set.
            owner.mutableState.update {
                it.copy(
                    operatingUserIds = it.operatingUserIds - userIds.toSet(),
                    error = "设置管理员失败"
                )
            }
        }
    }
}
