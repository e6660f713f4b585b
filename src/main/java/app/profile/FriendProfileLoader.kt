/*
 * Loads a user's profile for the contact screen and merges it with the local friend and
 * conversation records into the view model's state. Only the remote user lookup can abort the
 * merge. The local database reads and the friend-request list fall back to null or empty when they
 * fail. On failure, the message goes to error or to actionError, depending on whether a profile is
 * already shown.
 */
package app.profile

import app.util.resolveImageUrl
import kotlinx.coroutines.flow.update

internal suspend fun loadFriendProfile(
    viewModel: ContactViewModel,
    friendId: Long,
    forceLoading: Boolean
) {
    // Only a forced load clears the old error and shows the spinner, so a background refresh keeps
    // the current screen visible.
    if (forceLoading) {
        viewModel.mutableState.update { it.copy(loading = true, userId = friendId, error = null) }
    }
    runCatching {
        viewModel.apiCaller.requireData(FindUserSuspend(viewModel, friendId))
    }.onSuccess { user ->
        val resolver = viewModel.networkConfig
        val friend = runCatching { viewModel.database.friendDao().findById(friendId) }.getOrNull()
        // Private conversations are keyed by "p_" plus the friend id, so friend 42 is looked up as
        // "p_42".
        val conversation = runCatching { viewModel.database.conversationDao().getById("p_$friendId") }.getOrNull()
        // A request sent to a non-friend that is still pending (status null or 1) waits for approval.
        val waiting = (friend == null || friend.deleted == true) && runCatching { viewModel.apiCaller.requireData { viewModel.friendApi.requestList() } }.getOrNull()
            .orEmpty().any { it.recvId == friendId && (it.status == null || it.status == 1) }
        // The two avatar fields pass the thumbnail and the full image to resolveImageUrl in
        // opposite order.
        viewModel.mutableState.update {
            it.copy(
                loading = false,
                userId = user.id,
                nickName = user.nickName,
                userName = user.userName,
                avatarUrl = resolveImageUrl(user.headImageThumb, user.headImage, resolver),
                avatarFullUrl = resolveImageUrl(user.headImage, user.headImageThumb, resolver),
                sex = user.sex,
                companyName = user.companyName.orEmpty(),
                signature = user.signature.orEmpty(),
                status = user.status,
                isBanned = user.isBanned == true,
                online = user.online,
                isFriend = friend != null && friend.deleted != true,
                isWaitingApprove = waiting,
                isInBlacklist = user.isInBlacklist == true,
                isDnd = friend?.isDnd == true,
                isTop = friend?.isTop == true,
                remarkNickName = friend?.remarkNickName.takeIf { remark -> !remark.isNullOrBlank() },
                hasChatHistory = conversation?.deleted != true && conversation != null,
                error = null
            )
        }
    }.onFailure { error ->
        val message = ContactViewModel.errorMessage(error).ifBlank { "加载失败" }
        viewModel.mutableState.update { state ->
            // Without any loaded profile the failure replaces the screen; otherwise it is reported as an action error.
            val shouldShowError = forceLoading || (state.nickName.isBlank() && state.userName.isBlank())
            // loading is cleared here as well as on success, so a failed lookup does not leave the
            // spinner on.
            state.copy(
                loading = false,
                error = if (shouldShowError) message else state.error,
                actionError = if (shouldShowError) state.actionError else message
            )
        }
    }
}
