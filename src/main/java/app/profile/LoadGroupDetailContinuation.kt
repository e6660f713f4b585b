/*
 * Loads one group's details into AccountViewModel's mutableState. It sets loading, reads the
 * stored user id, and fetches the caller's own nickname, the group and its member list, then
 * writes a single combined state. Only the group fetch is required. If it fails, loading is
 * cleared and an error message is set, and no other field changes.
 */
package app.profile

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class LoadGroupDetailContinuation(private val viewModel: AccountViewModel, private val groupId: Long) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(loading = true) }
        val userId = viewModel.loginInfoStore.store.first()?.userId
        val nickName = runCatching {
            viewModel.apiCaller.requireData { viewModel.userApi.self() }
        }.getOrNull()?.nickName?.takeIf { it.isNotBlank() } ?: "昵称"
        val groupResult = runCatching {
            viewModel.apiCaller.requireData { viewModel.groupApi.findById(groupId) }
        }
        val group = groupResult.getOrNull()
        if (group == null) {
            viewModel.mutableState.update {
                it.copy(loading = false, loadError = groupResult.exceptionOrNull()?.message ?: "加载树洞资料失败")
            }
            return
        }
        val members = runCatching {
            viewModel.apiCaller.requireData { viewModel.groupApi.members(groupId, 0L) }
        }.getOrNull()
        // A member who has quit is not treated as self. If the member list fails to load, self is
        // null and isManager ends up false.
        val self = members?.find({ it.userId == userId && it.quit != true })
        viewModel.mutableState.update {
            it.copy(
                loading = false,
                groupId = group.id,
                ownerId = group.ownerId,
                myUserId = userId,
                isManager = self?.isManager == true,
                nickNamePlaceholder = nickName,
                name = group.name,
                headImage = group.headImage,
                headImageThumb = group.headImageThumb,
                remarkGroupName = (group.remarkGroupName ?: "").trim(),
                remarkNickName = (group.remarkNickName ?: "").trim(),
                notice = (group.notice ?: "").trim(),
                loadError = null,
                actionError = null,
            )
        }
    }
}
