/*
 * Calls root.authRepository.connectWsIfLoggedIn once per invoke; any throwable from it is caught
 * and logged as a warning, so invoke itself does not throw.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class EnsureWebSocketJob(private val scope: CoroutineScope, private val root: RtcCallViewModel) {
    suspend operator fun invoke(active: Boolean) {
        runCatching {
            root.authRepository.connectWsIfLoggedIn()
        }.onFailure { throwable ->
            Timber.w(throwable, "AppRoot: ensure WebSocket failed")
        }
    }
}
