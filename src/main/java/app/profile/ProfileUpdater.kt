/*
 * Saves a friend's remark as a suspend function run in a given scope. It marks the state as
 * saving, sends the update through apiCaller, syncs the local tables, starts a contact refresh and
 * then reports success. On failure, cancellation is rethrown and any other error is turned into a
 * message in state.
 */
package app.profile

import app.network.AuthExpiredException
import app.network.ClientException
import app.network.NetworkException
import app.network.ServerException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfileUpdater(
    private val viewModel: FriendViewModel2,
    private val params: FriendRemarkUiState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing error and notice first keeps a message from an earlier attempt from showing
        // while this save runs.
        viewModel.mutableState.update { it.copy(saving = true, error = null, notice = null) }
        runCatching {
            viewModel.apiCaller.requireData { FriendRemarkUpdater(viewModel, params)() }
        }.onSuccess { updated ->
            withContext(NonCancellable) {
                // NonCancellable makes sure the local tables get the remark once the server has
                // accepted it, even if the caller is cancelled.
                UpdateRemarkSync(viewModel, params, updated)()
            }
            // The contact refresh is not awaited; its failures are only logged.
            scope.launch { RemarkContactSync(viewModel).run() }
            viewModel.mutableState.update { it.copy(saving = false, error = null, notice = "修改成功") }
            // The event goes out only after the state shows success, and tryEmit does not suspend.
            viewModel.mutableEvents.tryEmit(
                app.profile.ShortDelayEvent,
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Each error type has its own fallback text for a null message, and a blank result
            // falls back to the generic save-failed text.
            viewModel.mutableState.update {
                it.copy(
                    saving = false,
                    error = when (error) {
                        is ServerException -> error.message
                        is ClientException -> error.message ?: "请先登录"
                        is AuthExpiredException -> error.message ?: "登录已过期"
                        is NetworkException -> error.message ?: "网络错误"
                        else -> error.message ?: "保存失败"
                    }.ifBlank { "保存失败" },
                )
            }
        }
    }
}
