/*
 * Sends one mute or unmute request for a list of member ids. On success it marks those members in
 * the local state and sets a notice with the count; on failure it sets an error message.
 */
package app.profile

import kotlinx.coroutines.flow.update

/**
 * 禁言或解除禁言成员。
 */
internal class GroupMuteJob(
    private val viewModel: GroupRulesViewModel,
    private val group: GroupDetailUiState,
    private val userIds: List<Long>,
    private val muted: Boolean
) {
    suspend fun run() {
        // Clears the previous notice and error before the request, so an old message is not shown
        // next to the new outcome.
        viewModel.mutableState.update { it.copy(actionError = null, actionNotice = null) }
        runCatching {
            viewModel.apiCaller.callUnit {
                MuteMemberTask(
                    viewModel.groupApi,
                    mapOf(
                        "groupId" to group.groupId,
                        "userIds" to userIds,
                        "isMuted" to muted
                    )
                )()
            }
        }.onSuccess {
            // Example: userIds [3, 5] with muted true sets isMuted on members 3 and 5 and leaves
            // the rest unchanged; the notice reports 2 members.
            viewModel.mutableState.update { state ->
                val targetUserIds = userIds.toSet()
                state.copy(
                    members = state.members.map { member ->
                        if (member.userId in targetUserIds) {
                            member.copy(isMuted = muted)
                        } else {
                            member
                        }
                    },
                    actionNotice = if (muted) {
                        "您对${userIds.size}位成员进行了禁言"
                    } else {
                        "您解除了${userIds.size}位成员的禁言"
                    }
                )
            }
        }.onFailure {
            // On failure the members' mute flags are left as they were.
            viewModel.mutableState.update {
                it.copy(actionError = if (muted) "禁言失败" else "解除禁言失败")
            }
        }
    }
}
