/*
 * Starts the view model's stream in viewModelScope, returning without waiting for it.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MainLaunchOnStart(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.startStream()
        }
    }
}
