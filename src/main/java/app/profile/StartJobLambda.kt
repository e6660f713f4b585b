/*
 * Starts the view model's load in viewModelScope, ignoring the given scope, so invoke returns
 * without waiting for it.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartJobLambda(
    private val viewModel: ProfileEditViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch { viewModel.load() }
    }
}
