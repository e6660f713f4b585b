/*
 * Waits 1.2 seconds, then clears the blacklist action notice in the settings view model's state.
 */
package app.profile

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DelayedBlacklistReset(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        delay(1200L)
        viewModel.mutableState.update { it.copy(blacklistActionNotice = null) }
    }
}
