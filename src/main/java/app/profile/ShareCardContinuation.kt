/*
 * Sends a group card to the chosen share target through the repository. It then closes and clears
 * the share dialog state, records a notice or an error, and releases loadingFlag.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal suspend fun shareCardContinuation(viewModel: GroupRulesViewModel, card: ShareTargetUi, g: GroupDetailUiState) {
    // A thrown exception counts as failure, the same as a false return.
    val ok = runCatching { viewModel.chatDetailRepository.sendGroupCard(card.conversationId, card.title, g.groupId, g.name, g.avatarUrl) }.getOrDefault(false)
    viewModel.mutableState.update {
        it.copy(
            sharing = false,
            shareTargets = emptyList(),
            actionError = if (ok) null else "分享失败，请稍后重试",
            actionNotice = if (ok) "已转发树洞名片到 ${card.title}" else null,
            showShareDialog = false,
            shareTargetsLoading = false
        )
    }
    // Reset on both outcomes, after the state shows the result.
    viewModel.loadingFlag.set(false)
}
