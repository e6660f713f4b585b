/*
 * Mutes or unmutes one group member: it marks the member as in progress, sends the mute request,
 * and then sets either a success message and refreshes the group, or sets an error message.
 */
package app.profile

import kotlinx.coroutines.flow.update

/**
 * 单个成员禁言/解除禁言。
 */
class GroupMuteUpdater(private val store: GroupRepository) {

    suspend operator fun invoke(groupId: Long, target: GroupMemberDto, unmute: Boolean) {
        val userId = target.userId
        // Clears old messages and marks the user as busy; both outcomes remove the id again.
        store.state.update { it.copy(operatingUserIds = it.operatingUserIds + userId, error = null, success = null) }
        val request = mapOf(
            "groupId" to groupId,
            "userIds" to listOf(userId),
            "isMuted" to !unmute,
        )
        // isMuted==true 是禁言，unmute==true 则是解除。
        runCatching { store.apiCaller.execute { store.groupApi.mute(request) } }
            .onSuccess {
                store.state.update {
                    it.copy(
                        operatingUserIds = it.operatingUserIds - userId,
                        success = if (unmute) "已解除禁言" else "已设置禁言",
                        pendingMuteMember = null,
                    )
                }
                // The refresh runs only after the request succeeds.
                store.refresh(groupId)
            }
            .onFailure {
                store.state.update { s -> s.copy(operatingUserIds = s.operatingUserIds - userId, error = "禁言设置失败") }
            }
    }
}
