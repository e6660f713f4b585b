/*
 * Fills the friend-apply target's nickname and avatar in two passes. The first pass reads the
 * local friend table and the second is a remote user lookup that overwrites both fields on
 * success. The local pass keeps the existing state for any field it cannot resolve, and a remote
 * failure is only logged, so the local values stay on screen.
 */
package app.profile

import app.util.resolveImageUrl
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class FriendApplyFlow(
    private val viewModel: FriendViewModel,
    private val friendId: Long,
) {
    suspend operator fun invoke() {
        // A failed local lookup is ignored; the remote lookup below still runs.
        val local = runCatching { viewModel.database.friendDao().findById(friendId) }.getOrNull()
        // A non-blank remark nickname wins over the nickname, and blank values count as missing.
        local?.let { entity ->
            val nick = entity.remarkNickName?.takeIf { it.isNotBlank() }
                ?: entity.nickName.takeIf { it.isNotBlank() }
            val avatar = resolveImageUrl(entity.headImage, null, viewModel.networkConfig)
            if (nick != null || avatar != null) {
                viewModel.mutableState.update {
                    it.copy(
                        targetNickName = nick ?: it.targetNickName,
                        targetAvatarUrl = avatar ?: it.targetAvatarUrl,
                    )
                }
            }
        }
        runCatching {
            viewModel.apiCaller.requireData(
                FindUserByIdCoroutine(viewModel, friendId)::find
            )
        }.onSuccess { user ->
            val nick = user.nickName.ifBlank { user.userName }
            val avatar = resolveImageUrl(user.headImageThumb, user.headImage, viewModel.networkConfig)

            viewModel.mutableState.update {
                it.copy(
                    targetNickName = nick,
                    targetAvatarUrl = avatar
                )
            }
        }
            .onFailure {
                Timber.w(it, "FriendApply: load target user failed")
            }
    }
}
