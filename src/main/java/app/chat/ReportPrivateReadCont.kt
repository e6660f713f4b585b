/*
 * Sends a private read receipt for friendId through apiCaller.callUnit. Any thrown error is caught
 * and logged as a warning, and the caller never sees it.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** 上报当前激活会话已读（私聊），失败仅记录日志 */
class ReportPrivateReadCont(
    private val scope: CoroutineScope,
    private val repository: ChatSyncRepository,
    private val friendId: Long
) {
    suspend operator fun invoke() {
        // runCatching also catches coroutine cancellation, so it is logged here and not rethrown.
        runCatching {
            repository.apiCaller.callUnit { repository.messageApi.readPrivate(friendId) }
        }.onFailure {
            Timber.w(
                it,
                "reportReadForActiveConversation(private) failed, friendId=%s",
                friendId
            )
        }
    }
}
