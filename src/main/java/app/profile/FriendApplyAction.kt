/*
 * Sends a friend application and reflects the result in the view model's state and events. On
 * failure, perform maps the exception to error text and stops. On success, it shows a message
 * chosen by the returned status, notifies friend request listeners, clears sending and emits
 * LongDelayEvent.
 */
package app.profile

import app.network.AuthExpiredException
import app.network.ClientException
import app.network.NetworkException
import app.network.ServerException
import app.ui.component.MessageEvents
import kotlinx.coroutines.flow.update
import timber.log.Timber

class FriendApplyAction(
    private val viewModel: FriendViewModel,
    private val request: FriendApplyUiState,
) {
    suspend fun perform() {
        // Clearing error here drops any text left from an earlier failed attempt while the request
        // runs.
        viewModel.mutableState.update { it.copy(sending = true, error = null) }
        val response = runCatching {
            viewModel.apiCaller.requireData {
                SaveRemarkCoroutine(viewModel, request).run()
            }
        }
        response.exceptionOrNull()?.let { error ->
            updateError(error)
            return
        }
        val friendRequest = response.getOrThrow()
        // Any status other than 2 shows the waiting message; only status 2 runs the mailbox sync
        // before the success message.
        if (friendRequest.status != 2) {
            MessageEvents.emitMessage("已发送，等待对方通过你的好友申请")
        } else {
            // 对方已直接通过：先同步邮箱基础信息，失败只记录日志
            runCatching { viewModel.contactSync.syncMailboxBasics(request.targetUserId) }
                .onFailure { Timber.w(it, "FriendApply: post-approve syncMailboxBasics failed") }
            MessageEvents.emitMessage("添加成功，对方已成为您的好友")
        }
        // A failure here is only logged, so the state reset and event below still run.
        runCatching {
            viewModel.friendRequestEvents.events.tryEmit(Unit)
        }.onFailure {
            Timber.w(it, "FriendApply: notify FriendRequestEvents failed")
        }
        viewModel.mutableState.update { it.copy(sending = false, error = null) }
        viewModel.mutableEvents.tryEmit(LongDelayEvent)
    }

    /**
     * 把异常映射为错误文案；文案为空白时使用兜底文案。
     */
    private fun updateError(e: Throwable) {
        viewModel.mutableState.update {
            // ServerException has no fallback of its own, so a blank message from it becomes the
            // retry text through ifBlank below.
            val rawError = when (e) {
                is ServerException -> e.message
                is ClientException -> e.message ?: "请先登录"
                is AuthExpiredException -> e.message ?: "登录已过期"
                is NetworkException -> e.message ?: "网络错误"
                else -> e.message ?: "发送失败"
            }
            it.copy(sending = false, error = rawError.ifBlank { "发送失败，请重试" })
        }
    }
}
