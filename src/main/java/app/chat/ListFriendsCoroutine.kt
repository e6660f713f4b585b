/*
 * Returns the repository's friend list straight from friendApi.list.
 */
package app.chat

suspend fun ContactSyncRepository.listFriends() = friendApi.list()
