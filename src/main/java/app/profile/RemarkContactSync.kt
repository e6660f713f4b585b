/*
 * Runs a full contact sync on the owner view model; a failure is logged as a warning and not
 * rethrown.
 */
package app.profile

import timber.log.Timber

class RemarkContactSync(
    private val owner: FriendViewModel2,
) {
    suspend fun run() {
        runCatching { owner.contactSync.syncAll() }
            .onFailure { Timber.w(it, "updateRemark trigger contactSync failed") }
    }
}
