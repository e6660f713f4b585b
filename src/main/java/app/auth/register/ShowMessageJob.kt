/*
 * Copies each smsTimer remaining-seconds value into smsCountdown, suspending until that flow
 * completes.
 */
package app.auth.register

import kotlinx.coroutines.flow.update

suspend fun showMessageJob(holder: RegisterViewModel) {
    holder.smsTimer.remainingSeconds.collect { seconds -> holder.uiState.update { it.copy(smsCountdown = seconds) } }
}
