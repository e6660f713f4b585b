/*
 * Fetches the group list from the repository's group API in one call.
 */
package app.chat

internal class GroupListLoader(private val repository: ContactSyncRepository) {
    suspend fun load() = repository.groupApi.list()
}
