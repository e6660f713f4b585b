package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class SyncAllMessagesJob(
    private val peerId: Long,
    private val repository: ChatSyncRepository,
    private val groupId: Long,
    private val groupMembers: MutableList<Map<String, Any?>>,
    private val privateId: Long,
    private val privateMembers: MutableList<Map<String, Any?>>,
    private val systemId: Long,
    private val systemMembers: MutableList<Map<String, Any?>>
) {
    /**
     * Starts the three tasks concurrently in the given scope and waits for all. awaitAll fails as
     * soon as any one throws, and results keep start order.
     */
    suspend fun run(scope: CoroutineScope) = awaitAll(scope.async { MessageBatchInsertJob(peerId, groupId, repository, groupMembers)() }, scope.async { MessageBatchDeleteJob(privateId, groupId, repository, privateMembers)() }, scope.async { repository.pullSystem(groupId, systemId, systemMembers) })
}
