package app.chat2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadTrigger(private val viewModel: SessionListViewModel, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The flag makes only one load run at a time. Calls made while refreshing is true
                // do nothing.
                if (viewModel.refreshing.compareAndSet(false, true)) {
                    viewModel.viewModelScope.launch { RefreshBasics(viewModel)(this) }
                }
            }
            else -> {
                // Any other kind reloads without checking or setting refreshing.
                viewModel.viewModelScope.launch { RefreshBasics(viewModel)(this) }
            }
        }
    }
}
