/*
 * Clears the teen-mode view model's toast after 1.6 seconds and returns at once when the toast is
 * null or blank. Whatever toast is current when the delay ends is cleared.
 */
package app.profile

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class ErrorClearJob(
    private val viewModel: TeenModeViewModel,
    private val state: State<ProfileYoungTreeUiState>,
) {
    suspend operator fun invoke() {
        if (state.value.toast.isNullOrBlank()) return
        delay(1_600)
        viewModel._uiState.update { it.copy(toast = null) }
    }
}
