/*
 * Launches UserDetailLoader with the given view model inside that view model's own viewModelScope.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StartupLauncher2(
    private val viewModel: PushViewModel
) {
    fun start() {
        viewModel.viewModelScope.launch {
            UserDetailLoader(viewModel)
        }
    }
}
