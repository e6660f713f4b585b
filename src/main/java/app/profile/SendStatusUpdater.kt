/*
 * Sends a contact's card to the chosen share target, then closes and resets the share dialog and
 * records either a success notice or an error.
 */
package app.profile

import kotlinx.coroutines.flow.update

class SendStatusUpdater(
    private val viewModel: ContactViewModel,
    private val post: ShareTargetUi,
    private val contact: UserDetailUiState
) {
    suspend operator fun invoke() {
        val cardName = ContactViewModel.displayName(contact)
        // Any exception from sendUserCard counts as a failure through getOrDefault(false), and the
        // avatar prefers the full URL.
        val sent = runCatching {
            viewModel.chatDetailRepository.sendUserCard(
                to = post.conversationId,
                toName = post.title,
                userId = contact.userId,
                cardName = cardName,
                cardAvatar = contact.avatarFullUrl ?: contact.avatarUrl
            )
        }.getOrDefault(false)
        viewModel.mutableState.update {
            it.copy(
                shareDialogVisible = false,
                shareDialogLoading = false,
                shareTargets = emptyList(),
                actionError = if (sent) null else "发送失败",
                actionNotice = if (sent) "发送成功" else null,
                shareDialogSending = false
            )
        }
        // Cleared only after the state update, so no new share starts while the dialog is still
        // closing.
        viewModel.isSharing.set(false)
    }
}
