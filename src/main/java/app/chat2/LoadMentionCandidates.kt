package app.chat2

import app.chat.GroupMemberMapper
import app.chat.MentionCandidateUi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Fills the @ picker of a group chat from the locally stored members: "全体成员" first, then every
 * member still in the group except oneself, with the owner and managers marked. A failure leaves
 * the list as it was.
 */
internal suspend fun LoadMentionCandidates(viewModel: ChatViewModel, state: ChatDetailUiState) {
    val groupId = state.conversationId.removePrefix("g_").toLongOrNull() ?: return
    runCatching {
        val me = viewModel.repository.authStore.store.first()?.userId
        val ownerId = viewModel.contactSyncRepository.groupDao.getById(groupId)?.ownerId
        val toUi = GroupMemberMapper(ownerId, 2)
        listOf(MentionCandidateUi.ALL_MEMBERS) + viewModel.repository.groupMemberDao.loadMembers(groupId)
            .filter { it.quit != true && it.userId != me }
            .map { toUi(it) as MentionCandidateUi }
    }.onSuccess { candidates ->
        viewModel.uiState.update { it.copy(mentionCandidates = candidates) }
    }.onFailure { Timber.w(it, "load mention candidates failed, gid=%s", groupId) }
}
