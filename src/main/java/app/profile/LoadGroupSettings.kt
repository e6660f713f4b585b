/*
 * Loads one group's settings into GroupManageViewModel's state. It first marks loading and clears
 * earlier errors and notices, then fetches the group through apiCaller.requireData. On success it
 * maps the group's flags into state; on failure it stores the error message. Both paths clear
 * loading.
 */
package app.profile

import kotlinx.coroutines.flow.update

class LoadGroupSettings(

    private val viewModel: GroupManageViewModel,
    private val groupId: Long) {

    suspend fun load() {
        viewModel.mutableState.update { it.copy(
            loading = true,
            groupId = groupId,
            loadError = null,
            actionNotice = null,
            actionError = null)
        }
        runCatching {
            viewModel.apiCaller.requireData { groupFetchById(viewModel, groupId) }
        }.onSuccess { g ->
            viewModel.mutableState.update {
                // Null flags default differently: muted and share-card are on only when exactly
                // true, while invite, nickname change, image and file upload are on unless exactly
                // false. For example, a null isAllowInvite gives true.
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
            viewModel.mutableState.update { it.copy(loading = false, loadError = e.message ?: "加载设置失败") }
        }
    }
}
