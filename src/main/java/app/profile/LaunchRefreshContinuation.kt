/*
 * Starts LoadPrefsFlow for the given TeenModeViewModel in its viewModelScope and returns without
 * waiting for it.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchRefreshContinuation(private val viewModel: TeenModeViewModel) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch {
            LoadPrefsFlow(viewModel)()
        }
    }
}
