package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Deletes the friend [friendId] (DELETE /friend/delete/{id}, DeleteFriendCoroutine), then the local
 * friend row and, with [deleteHistory], the chat history (DeleteFriendSyncAction). Once the friend
 * is gone the view model's event closes the page.
 */
internal class FriendDeletion(
    private val viewModel: ContactViewModel,
    private val friendId: Long,
    private val deleteHistory: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { it.copy(deleting = true, actionError = null) }
        @Suppress("UNCHECKED_CAST")
        val result = runCatching { viewModel.apiCaller.callUnit { DeleteFriendCoroutine(viewModel, friendId)() as ApiResponse<Any?> } }
        if (result.isSuccess) DeleteFriendSyncAction(friendId, viewModel, deleteHistory)(scope)
        viewModel.mutableState.update {
            it.copy(
                deleting = false,
                isFriend = it.isFriend && result.isFailure,
                actionError = result.exceptionOrNull()?.let { e -> ContactViewModel.errorMessage(e).ifBlank { "删除失败" } },
            )
        }
        if (result.isSuccess) viewModel.events.trySend(Unit)
    }
}
