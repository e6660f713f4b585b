package app.chat2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadTrigger(private val viewModel: SessionListViewModel, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The flag makes only one load run at a time. Calls made while isLoading is true
                // do nothing.
                if (viewModel.isLoading.compareAndSet(false, true)) {
                    viewModel.viewModelScope.launch(block = LoadOnceBlock(viewModel))
                }
            }
            else -> {
                // Any other kind reloads without checking or setting isLoading.
                viewModel.viewModelScope.launch(block = ReloadBlock(viewModel))
            }
        }
    }
}
