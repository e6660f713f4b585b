/*
 * Pulls private, group and system messages concurrently, each into its own caller-supplied mutable
 * list, starting from its own min id or sequence number.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class SyncAllMessagesJob(
    private val privateMinId: Long,
    private val repository: ChatSyncRepository,
    private val accountId: Long,
    private val privateMessages: MutableList<Map<String, Any?>>,
    private val groupMinId: Long,
    private val groupMessages: MutableList<Map<String, Any?>>,
    private val systemMinSeq: Long,
    private val systemMessages: MutableList<Map<String, Any?>>
) {
    /**
     * awaitAll resumes once all three async pulls finish and throws on the first failure.
     */
    suspend fun run(scope: CoroutineScope) = awaitAll(scope.async { PrivateMessagePullJob(privateMinId, accountId, repository, privateMessages)() }, scope.async { GroupMessagePullJob(groupMinId, accountId, repository, groupMessages)() }, scope.async { repository.pullSystem(accountId, systemMinSeq, systemMessages) })
}
