/*
 * Copies each remaining-seconds value from the SMS cooldown store into smsCountdown in the UI
 * state, for as long as collection runs.
 */
package app.resetpassword

import kotlinx.coroutines.flow.update

internal class CooldownCollector(private val viewModel: ResetPasswordViewModel) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled; the view model
     * starts it once, from init.
     */
    suspend fun collectCooldown() {
        viewModel.smsCooldownStore.remainingSeconds.collect { seconds ->
            viewModel.mutableUiState.update { it.copy(smsCountdown = seconds) }
        }
    }
}
