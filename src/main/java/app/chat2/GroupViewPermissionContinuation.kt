/*
 * Asks the repository whether the group allows opening a member's card. If it does, it clears the
 * tip and opens the member; otherwise it sets a forbidden tip.
 */
package app.chat2

import kotlinx.coroutines.flow.update

internal suspend fun groupViewPermissionContinuation(viewModel: ChatViewModel, onOpenGroupMember: (Long) -> Unit, groupId: Long, userId: String) {
    // Any exception from the check counts as denied.
    val allowed = runCatching { viewModel.repository.canShareCard(groupId, userId) }.getOrDefault(false)
    if (allowed) {
        viewModel.uiState.update { it.copy(memberCardForbiddenTip = null) }
        // Requires a numeric userId, because toLong throws otherwise.
        onOpenGroupMember(userId.toLong())
    } else {
        viewModel.uiState.update { it.copy(memberCardForbiddenTip = "该群禁止查看成员名片") }
    }
}
