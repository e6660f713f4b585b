/*
 * Runs the basics sync inline, then hands group-member pulling and the offline message sync to
 * child coroutines started in the given scope.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 下拉刷新：静默拉取基础数据并同步离线消息，失败只记日志，结束后清除刷新状态。
 */
internal class RefreshBasics(private val owner: SessionListViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A failure, null or an empty result all skip launching PullGroupMembers.
            runCatching { owner.contactSyncRepository.syncMailboxBasics(null) }
                .onFailure { Timber.w(it, "mailbox pull refresh basics failed") }
                .getOrNull()
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { list -> scope.launch { PullGroupMembers(owner, list).run() } }
            scope.launch {
                runCatching { owner.syncRepository.syncOfflineMessages(false) }
                    .onFailure { Timber.w(it, "mailbox pull refresh offlineMessages failed") }
            }
        } finally {
            // This runs once the inline sync returns, so refreshing becomes false while the jobs
            // it launched may still be running.
            owner.refreshing.value = false
        }
    }
}
