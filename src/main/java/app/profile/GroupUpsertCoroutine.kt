/*
 * Creates a group as a suspend function that takes a coroutine scope. It reaches the view model's
 * API caller, repositories and mutable UI state through getters. It first sets loading, then runs
 * the create action through the API caller. On success it refreshes the group info and ensures a
 * conversation stub, logging any failure in either step without stopping, and then stores the
 * created id. If creation fails, it clears loading and stores the error message.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

class GroupUpsertCoroutine(
    private val viewModel: GroupChatViewModel,
    private val uiState: GroupCreateUiState
) : suspend (CoroutineScope) -> Unit {
    private val apiCaller get() = viewModel.apiCaller
    private val contactSyncRepository get() = viewModel.contactSyncRepository
    private val conversationRepository get() = viewModel.chatDetailRepository
    private val _uiState get() = viewModel.mutableUiState

    override suspend operator fun invoke(scope: CoroutineScope) {
        _uiState.update { it.copy(loading = true, error = null) }
        val result = runCatching {
            apiCaller.requireData(
                CreateGroupAction(
                    viewModel,
                    uiState
                )::invoke
            )
        }
        result.getOrNull()?.let { created ->
            runCatching {
                contactSyncRepository.refreshGroupInfo(created.id)
            }.onFailure { e ->
                Timber.w(e, "upsert new group entity failed")
            }
            runCatching {
                val stableId = "g_${created.id}"
                // Picks the first non-blank name among the show, remark and group names, and
                // otherwise falls back to the trimmed typed name. For example, a blank
                // showGroupName with remarkGroupName "Team" gives "Team".
                val displayName = created.showGroupName?.takeIf { it.isNotBlank() }
                    ?: created.remarkGroupName?.takeIf { it.isNotBlank() }
                    ?: created.name.takeIf { it.isNotBlank() }
                    ?: uiState.name.trim()
                conversationRepository.ensureConversationStub(
                    conversationId = stableId,
                    displayTitle = displayName
                )
            }.onFailure { e ->
                Timber.w(e, "ensure new group conversation stub failed")
            }
            _uiState.update { it.copy(loading = false, createdGroupId = created.id, error = null) }
        }
        result.onFailure { e ->
            _uiState.update { it.copy(loading = false, error = e.message ?: "创建失败") }
        }
    }
}
