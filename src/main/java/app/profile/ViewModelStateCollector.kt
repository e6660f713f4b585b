/*
 * Follows the call in the RTC view model's UI state and passes each changed call's id, or null,
 * with this scope to onCallChanged.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun CoroutineScope.ViewModelStateCollector(viewModel: RtcCallViewModel) {
    val scope = this
    viewModel.uiState
        .map { it.call }
        .distinctUntilChanged()
        .map { call -> call?.callId }
        // A newer value cancels the handling of the previous one.
        .collectLatest { callId -> viewModel.onCallChanged(scope, callId) }
}
