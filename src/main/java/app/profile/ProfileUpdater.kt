package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

    private class ProfileUpdater(
    private val viewModel: FriendViewModel2,
    private val params: FriendRemarkUiState,
) {
    suspend fun update(scope: CoroutineScope) {
        // Clearing error and notice first keeps the previous outcome from showing during this
        // save.
        viewModel.mutableState.update { it.copy(saving = true, error = null, notice = null) }
        runCatching {
            viewModel.apiCaller.requireData { viewModel.friendApi.updateRemark(params) }
        }.onSuccess { updated ->
            withContext(NonCancellable) {
                // NonCancellable makes sure both local tables get the remark once the server has
                // accepted it, even if the caller is cancelled.
                viewModel.friendDao.updateRemark(params.userId, params.remarkNickname, params.remarkAccountString)
                viewModel.contactDao.updateFriend(updated.toEntity())
            }
            // The contact refresh is not awaited. A failed read counts as no rows, a failed upsert
            // is ignored per row, and endTime is reset to 0.
            scope.launch {
                runCatching { viewModel.contactDao.all() }.getOrDefault(emptyList<ContactEntity>())
                    .filter { it.contactId == updated.userId && it.userId == viewModel.currentUserId }
                    .forEach { local ->
                        runCatching {
                            viewModel.contactDao.upsertAll(
                                listOf(local.copy(remarkName = updated.remarkNickName ?: "", endTime = 0L)),
                            )
                        }
                    }
            }
            // The state is updated before the event, so observers of the trigger already see
            // saving as false.
            viewModel.mutableState.update { it.copy(saving = false, error = null, notice = "修改成功") }
            viewModel.events.tryEmit(
                app.profile.ShortDelayTrigger,
            )
        }.onFailure { error ->
            viewModel.mutableState.update {
                // A blank message from any branch falls back to the generic save failure text.
                it.copy(
                    saving = false,
                    error = when (error) {
                        is ServerException -> error.errorMessage.orEmpty()
                        is ClientException -> error.message ?: "登录已过期"
                        is AuthExpiredException -> error.message ?: "请先登录"
                        is NetworkException -> error.message ?: "网络错误"
                        else -> error.message ?: "保存失败"
                    }.ifBlank { "保存失败" },
                )
            }
        }
    }
}
