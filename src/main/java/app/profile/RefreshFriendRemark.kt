/*
 * Reloads a friend's nickname and remark from the local database into the view model's state. It
 * first marks the state as loading for the given friend id and clears any error.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class RefreshFriendRemark(
    private val viewModel: app.profile.FriendViewModel2,
    private val friendId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { current ->
            current.copy(
                loading = true,
                friendId = friendId,
                error = null,
            )
        }
        // Any failure in the lookup is swallowed and treated like a missing row.
        val detail = runCatching {
            viewModel.database.friendDao().findById(friendId)
        }.getOrElse { _ -> null }
        // A missing friend leaves both names empty, and loading still ends.
        viewModel.mutableState.update { current ->
            current.copy(
                loading = false,
                nickName = detail?.nickName.orEmpty(),
                remark = detail?.remarkNickName.orEmpty(),
                error = null,
            )
        }
    }

}
