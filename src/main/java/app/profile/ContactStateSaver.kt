package app.profile

import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import com.obmevio.kxmysc.android.core.network.ApiResponse
import kotlinx.coroutines.flow.update

// The friend switches of the user page: pin the conversation (PUT /friend/top) and do not disturb
// (PUT /friend/dnd). Each switch shows its new value at once and is rolled back if the call fails;
// a saved value is written to the local friend row too, which the page reads when it loads.

internal suspend fun ContactViewModel.saveTopState(old: UserDetailUiState, top: Boolean) {
    mutableState.update { it.copy(isTop = top, pendingTop = true, actionError = null) }
    val result = runCatching { apiCaller.callUnit { setFriendTop(friendApi, old.userId, top) } }
    if (result.isSuccess) saveFriendRow(old.userId) { it.copy(isTop = top) }
    mutableState.update {
        it.copy(
            isTop = if (result.isSuccess) top else old.isTop,
            pendingTop = false,
            actionError = result.exceptionOrNull()?.let { e -> ContactViewModel.errorMessage(e).ifBlank { "操作失败" } },
        )
    }
}

internal suspend fun ContactViewModel.saveDndState(old: UserDetailUiState, dnd: Boolean) {
    mutableState.update { it.copy(isDnd = dnd, pendingDnd = true, actionError = null) }
    @Suppress("UNCHECKED_CAST")
    val result = runCatching { apiCaller.callUnit { SetFriendDndAction(old, this, dnd)() as ApiResponse<Any?> } }
    if (result.isSuccess) saveFriendRow(old.userId) { it.copy(isDnd = dnd) }
    mutableState.update {
        it.copy(
            isDnd = if (result.isSuccess) dnd else old.isDnd,
            pendingDnd = false,
            actionError = result.exceptionOrNull()?.let { e -> ContactViewModel.errorMessage(e).ifBlank { "操作失败" } },
        )
    }
}

private suspend fun ContactViewModel.saveFriendRow(friendId: Long, change: (FriendEntity) -> FriendEntity) {
    runCatching { database.friendDao().findById(friendId)?.let { database.friendDao().insertAll(listOf(change(it))) } }
}
