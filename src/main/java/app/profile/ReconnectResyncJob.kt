/*
 * Requests a sync of offline messages via the connection's chat sync repository, logging any
 * failure as a warning rather than rethrowing it.
 */
package app.profile

import timber.log.Timber

class ReconnectResyncJob(private val connection: RtcCallViewModel) {
    suspend fun run() {
        runCatching {
            connection.chatSyncRepository.syncOfflineMessages(true)
        }.onFailure { error -> Timber.w(error, "AppRoot: reconnect resync failed") }
    }
}
