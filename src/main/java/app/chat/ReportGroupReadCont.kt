/*
 * Sends a group read receipt through apiCaller.callUnit. Any thrown error stops at runCatching and
 * is logged with the groupId.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** 上报当前激活会话已读（群聊），失败仅记录日志 */
class ReportGroupReadCont(
    private val scope: CoroutineScope,
    private val repository: ChatSyncRepository,
    private val groupId: Long
) {
    suspend operator fun invoke() {
        // runCatching also catches cancellation, so it is logged, not rethrown.
        runCatching {
            repository.apiCaller.callUnit { repository.messageApi.readGroup(groupId) }
        }.onFailure {
            Timber.w(it, "reportReadForActiveConversation(group) failed, groupId=%s", groupId)
        }
    }
}
