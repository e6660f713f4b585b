/*
 * Calls the callback 900 ms after starting, but only if the password-edit state already reports
 * success when it starts.
 */
package app.profile

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal class DelayedInvokeJob(
    private val onDelayed: () -> Unit,
    private val state: State<ProfilePasswordEditUiState>,
) {
    suspend operator fun invoke() {
        if (state.value.success) {
            delay(900)
            onDelayed()
        }
    }
}
