/*
 * Launches loadUser in the view model's scope and returns at once without waiting for it.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StartupLauncher(private val viewModel: SettingsViewModel2) {
    suspend fun start() {
        viewModel.viewModelScope.launch { viewModel.loadUser() }
    }
}
