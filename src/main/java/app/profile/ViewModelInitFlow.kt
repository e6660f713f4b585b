/*
 * Launches loadRecordsAction in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class ViewModelInitFlow(
    private val viewModel: ComplaintViewModel2,
) {
    fun start() {
        viewModel.viewModelScope.launch {
            loadRecordsAction(viewModel)
        }
    }
}
