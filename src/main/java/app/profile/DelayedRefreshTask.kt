/*
 * Launches a RefreshTask in the repository's viewModelScope only when delayMillis is positive, and
 * returns without waiting for it.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DelayedRefreshTask(
    private val repository: MuteSettings,
    private val delayMillis: Long,
) {
    suspend operator fun invoke() {
        if (delayMillis > 0L) {
            repository.viewModelScope.launch {
                RefreshTask(repository, delayMillis).invoke()
            }
        }
    }
}
