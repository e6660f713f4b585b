package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class SyncAllMessagesJob(
    private val peerId: Long,
    private val repository: ChatSyncRepository,
    private val groupId: Long,
    private val groupMembers: List<MessageEntity>,
    private val privateId: Long,
    private val privateMembers: List<MessageEntity>,
    private val systemId: Long,
    private val systemMembers: List<MessageEntity>
) {
    /**
     * Starts the three tasks concurrently in the given scope and waits for all. awaitAll fails as
     * soon as any one throws, and results keep start order.
     */
    suspend fun run(scope: CoroutineScope) = awaitAll(scope.async { MessageBatchInsertJob(peerId, groupId, repository, groupMembers) }, scope.async { MessageBatchDeleteJob(privateId, groupId, repository, privateMembers) }, scope.async { ChatSyncRepository.syncSystemOffline(groupId, systemId, repository, systemMembers) })
}
