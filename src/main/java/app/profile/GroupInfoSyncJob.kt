/*
 * Fills the group detail state from three reads: the signed-in user id from the login store, the
 * group by id, and the group's members with those who quit removed. The view model's mutableState
 * is both the input to the skip check and the target of the result, and its loadingFlag lets only
 * one run proceed at a time. All fields are written in one update on success, while a failure
 * changes only loading and actionError. toPreview turns each member into a preview row, taking the
 * name from the remark, then the display nickname, then the user name.
 */
package app.profile

import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.network.dto.GroupMemberDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Loads the group detail page: the group, its members and the signed-in user's role. Without
 * [force], a group already shown is not fetched again; a load already running is not started
 * twice. A failure to read the group keeps what the page shows and sets actionError.
 */
class GroupInfoSyncJob(
    private val force: Boolean,
    private val viewModel: GroupRulesViewModel,
    private val groupId: Long,
) {
    suspend fun invokeSuspend() {
        val current = viewModel.mutableState.value
        // A non-empty name means this group was already loaded. After a failed first load the name
        // stays empty, so the next call tries again.
        if (!force && current.groupId == groupId && current.name.isNotEmpty()) return
        // Only the caller that flips the flag from false to true goes on. Any other caller returns
        // at once without waiting, so its request is dropped even with force or another groupId.
        if (!viewModel.loadingFlag.compareAndSet(false, true)) return
        try {
            // groupId is set before the reads, so the page already points at the group being
            // loaded.
            viewModel.mutableState.update { it.copy(loading = true, groupId = groupId, actionError = null) }
            runCatching {
                // With no stored login the id is 0, which matches no member, so me is null and
                // isQuit becomes true.
                val myUserId = viewModel.loginInfoStore.store.first()?.userId ?: 0L
                // An exception from reading the user or the group goes to onFailure. The member
                // call has its own runCatching, so its failure only leaves the list empty.
                val group = viewModel.apiCaller.requireData(FindGroupByIdCall(viewModel, groupId))
                // Only members may list the members: for anyone else the list stays empty.
                val members = runCatching { viewModel.apiCaller.requireData { viewModel.groupApi.members(groupId, 0L) } }
                    .getOrDefault(emptyList())
                    .filter { it.quit != true }
                Triple(myUserId, group, members)
            }.onSuccess { (myUserId, group, members) ->
                val me = members.firstOrNull { it.userId == myUserId }
                // The name uses showGroupName unless it is null or blank. memberCount falls back
                // to the active members, so a null count with 3 non-quit members gives 3. isQuit
                // is also true when the user is not among those members.
                viewModel.mutableState.update {
                    it.copy(
                        loading = false,
                        groupId = group.id,
                        name = group.showGroupName?.takeIf { n -> n.isNotBlank() } ?: group.name,
                        avatarUrl = resolveImageUrl(group.headImageThumb, group.headImage, viewModel.networkConfig),
                        notice = group.notice.orEmpty(),
                        showGroupNumber = group.showGroupNumber.orEmpty(),
                        ownerId = group.ownerId ?: 0L,
                        myUserId = myUserId,
                        isOwner = group.ownerId == myUserId,
                        isManager = me?.isManager == true,
                        isQuit = group.quit == true || group.dissolve == true || me == null,
                        memberCount = group.memberCount ?: members.size,
                        memberLimit = group.memberLimit ?: 500,
                        limitExpireTime = group.limitExpireTime,
                        members = members.map { m -> m.toPreview() },
                        isTop = group.isTop == true,
                        isDnd = group.isDnd == true,
                        isAllMuted = group.isAllMuted == true,
                        isAllowInvite = group.isAllowInvite == true,
                        isAllowShareCard = group.isAllowShareCard == true,
                    )
                }
            }.onFailure { error ->
                viewModel.mutableState.update { it.copy(loading = false, actionError = viewModel.errorMessageOf(error)) }
            }
        } finally {
            // This runs on every exit after the flag was set, including cancellation; without it
            // every later load would stop at the compareAndSet.
            viewModel.loadingFlag.set(false)
        }
    }

    /**
     * The avatar uses headImage with no thumbnail. For the name, a blank remark and showNickName
     * "abc" give "abc"; if both are blank, the user name is used, or "" when it is null.
     */
    private fun GroupMemberDto.toPreview() = GroupMemberPreviewUi(
        userId = userId,
        showName = remarkNickName?.takeIf { it.isNotBlank() } ?: showNickName?.takeIf { it.isNotBlank() } ?: userName.orEmpty(),
        avatarUrl = resolveImageUrl(headImage, null, viewModel.networkConfig),
        userName = userName.orEmpty(),
        remarkNickName = remarkNickName.orEmpty(),
        isManager = isManager == true,
        isMuted = isMuted == true,
        online = online == true,
    )
}
