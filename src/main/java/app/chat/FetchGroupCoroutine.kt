/*
 * Fetches one group by ID through the repository's groupApi.findById.
 */
package app.chat

suspend fun ContactSyncRepository.fetchGroup(groupId: Long) = groupApi.findById(groupId)
