package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts a refresh of [viewModel] in the view model's own scope. */
class ViewModelRefreshCoroutine(
    private val viewModel: FriendApplyViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. The refresh runs in viewModelScope, so it outlives the
     * caller's scope, and invoke returns without waiting for it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }
}
