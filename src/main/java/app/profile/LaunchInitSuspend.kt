/*
 * Starts BlacklistLoadCoroutine in the view model's scope and returns at once without waiting for
 * it.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchInitSuspend(private val viewModel: BlacklistViewModel) {
    suspend fun launchInit() {
        viewModel.viewModelScope.launch(block = BlacklistLoadCoroutine(viewModel))
    }
}
