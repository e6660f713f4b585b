/*
 * When delayMillis is positive, starts GroupInfoLoader in a new viewModelScope coroutine and
 * returns without waiting for it; zero or negative does nothing.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class DelayedLaunchJob(
    private val viewModel: GroupViewModel,
    private val delayMillis: Long
) {
    suspend fun run() {
        if (delayMillis > 0L) {
            viewModel.viewModelScope.launch { app.profile.GroupInfoLoader(viewModel, delayMillis).run() }
        }
    }
}
