/*
 * Triggers an app update check whenever a Boolean is emitted, ignoring its value. A non-null
 * result is published to mutableUpdateInfo, and failures are only logged.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class UpdateCheckCollector(
    private val owner: RtcCallViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {

    suspend fun checkForUpdate() {
        if (owner.isStarted) {
            return
        }
        // The flag is set before the call, so even a failed check is never retried.
        owner.isStarted = true
        runCatching { owner.appUpdateChecker.checkForUpdate() }
            .onSuccess { info -> if (info != null) owner.mutableUpdateInfo.value = info }
            .onFailure { error -> Timber.w(error, "AppRoot: 检查应用更新失败") }
    }

    override suspend fun emit(value: Boolean) {
        checkForUpdate()
    }
}
