/*
 * Runs one load of the group list into the view model's state. It marks the state as loading,
 * fetches through apiCaller.requireData, and then writes either the mapped items or an error
 * message; both outcomes set loading back to false.
 */
package app.profile

import app.util.resolveImageUrl

import com.obmevio.kxmysc.android.core.network.dto.GroupDto
import kotlinx.coroutines.flow.update

/** 加载树洞列表：过滤已退出或已解散的群，并转换为列表项。 */
class GroupListLoader(
    private val viewModel: GroupQrViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(loading = true, error = null) }
        runCatching {
            viewModel.apiCaller.requireData { viewModel.groupApi.list() }
        }
            .onSuccess { groups: List<GroupDto> ->
                viewModel.mutableState.update {
                    it.copy(
                        loading = false,
                        groups = groups
                            .filter { group -> !(group.quit == true || group.dissolve == true) }
                            .map { group ->
                                var name = group.showGroupName ?: group.remarkGroupName ?: group.name
                                // The name is taken from showGroupName, then remarkGroupName, then
                                // name, and only the first non-null one is checked for blankness.
                                // For example, if showGroupName is null and remarkGroupName is "
                                // ", the blank remark wins over name and becomes the placeholder.
                                if (name.isBlank()) {
                                    name = "未命名树洞"
                                }
                                HollowListItemUi(
                                    group.id,
                                    name,
                                    group.showGroupNumber ?: "",
                                    group.memberCount ?: 0,
                                    resolveImageUrl(group.headImageThumb, group.headImage, viewModel.networkConfig)
                                )
                            },
                        error = null
                    )
                }
            }.onFailure { error ->
                viewModel.mutableState.update {
                    // On failure the list is emptied rather than kept, so stale groups never show
                    // beside the error, and the message falls back to fixed text when the
                    // exception has none.
                    it.copy(
                        loading = false,
                        groups = emptyList(),
                        error = error.message ?: "加载树洞列表失败"
                    )
                }
            }
    }
}
