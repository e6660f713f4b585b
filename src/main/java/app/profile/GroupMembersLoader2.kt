/*
 * Loads a group's details and members into the view model's state. It first marks the state as
 * loading for this group with no error, then reads the logged-in user id and fetches the group and
 * its members. Each fetch has its own runCatching, so a failure becomes null instead of
 * propagating. Only a missing member list ends in the error state; a failed group lookup just
 * leaves ownerId null.
 */
package app.profile

import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.network.dto.GroupMemberDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

suspend fun GroupMembersLoader2(
    viewModel: GroupMemberViewModel,
    groupId: Long,
) {
    viewModel.mutableState.update {
        it.copy(
            loading = true,
            groupId = groupId,
            error = null,
        )
    }
    // first() suspends until the store emits once; a null entry gives a null myUserId.
    val myUserId = viewModel.loginInfoStore.store.first()?.userId
    val group = runCatching {
        viewModel.apiCaller.requireData { viewModel.groupApi.findById(groupId) }
    }.getOrNull()
    val members = runCatching {
        viewModel.apiCaller.requireData { viewModel.groupApi.members(groupId, 0L) }
    }.getOrNull()
    if (members == null) {
        viewModel.mutableState.update { it.copy(loading = false, error = "加载群成员失败") }
        return
    }
    viewModel.mutableState.update {
        // Members with quit set to true are dropped, while a null quit counts as present. The name
        // falls back through the show, remark and user names; with all three null, user id 42 gets
        // the name 用户42.
        it.copy(
            loading = false,
            ownerId = group?.ownerId,
            myUserId = myUserId,
            members = members.filter { member -> member.quit != true }.map { member: GroupMemberDto ->
                GroupManageMemberUi(
                    userId = member.userId,
                    name = member.showNickName ?: member.remarkNickName ?: member.userName ?: "用户${member.userId}",
                    avatarUrl = resolveImageUrl(member.headImage, member.headImage, viewModel.networkConfig),
                    userName = member.userName.orEmpty().trim(),
                    remarkNickName = member.remarkNickName.orEmpty().trim(),
                    online = member.online == true,
                    isManager = member.isManager == true,
                    isMuted = member.isMuted == true,
                )
            },
            operatingUserIds = emptySet(),
            error = null,
        )
    }
}
