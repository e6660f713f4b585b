package app.profile

import kotlinx.coroutines.flow.update

class LoadGroupSettings(

    private val viewModel: GroupMemberViewModel,
    private val groupId: Long) {

    suspend fun load() {
        // Clears earlier load and action messages first, so a reload never shows stale notices
        // beside the new data.
        viewModel._state.update { it.copy(
            loading = true,
            groupId = groupId,
            loadError = null,
            actionNotice = null,
            actionError = null)
        }
        runCatching {
            viewModel.apiCaller.requireData { viewModel.groupApi.fetchById(groupId) }
        }.onSuccess { g ->
            viewModel._state.update {
                // Missing flags default differently: null means off for muted and share card, but
                // on for invite, nickname, image and file upload.
                it.copy(
                    loading = false,
                    groupId = groupId,
                    isAllMuted = g.isAllMuted == true,
                    isAllowInvite = g.isAllowInvite != false,
                    isAllowShareCard = g.isAllowShareCard == true,
                    isAllowChangeNickName = g.isAllowChangeNickName != false,
                    isAllowUploadImage = g.isAllowUploadImage != false,
                    isAllowUploadFile = g.isAllowUploadFile != false,
                    loadError = null,
                    actionNotice = null
                )
            }
        }.onFailure { e ->
            viewModel._state.update { it.copy(loading = false, loadError = e.message ?: "加载设置失败") }
        }
    }
}
