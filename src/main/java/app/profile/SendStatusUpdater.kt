package app.profile

import kotlinx.coroutines.flow.update

class SendStatusUpdater(
    private val viewModel: CommunityViewModel,
    private val post: ShareTargetUi,
    private val contact: UserDetailUiState
) {
    suspend operator fun invoke() {
        val cardName = CommunityViewModel.displayName(contact)
        // A thrown exception counts as failure, the same as a false result.
        val sent = runCatching {
            viewModel.chatRepository.sendUserCard(
                to = post.to,
                toName = post.toName,
                userId = contact.id,
                cardName = cardName,
                cardAvatar = contact.fullAvatarUrl ?: contact.avatarUrl
            )
        }.getOrDefault(false)
        // The dialog closes and its targets clear on both outcomes; only the success or error text
        // differs.
        viewModel.mutableState.update {
            it.copy(
                isShareDialogVisible = false,
                isShareDialogLoading = false,
                shareTargets = emptyList(),
                shareDialogError = if (sent) null else "发送失败",
                shareDialogSuccess = if (sent) "发送成功" else null,
                pendingShareTarget = null
            )
        }
        // Reached on both outcomes, because send errors are caught above.
        viewModel.isSharing.set(false)
    }
}
