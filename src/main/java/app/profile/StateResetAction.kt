/*
 * Runs one of two actions on an AppUpdateViewModel, chosen by kind: kind 0 launches UpdateCheckJob
 * unless loadingState is already true, and any other kind clears updateInfoState.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StateResetAction(
    private val owner: AppUpdateViewModel,
    private val kind: Int // 0 = start the job once, otherwise clear the update info
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val stateFlow = owner.loadingState
                if (!stateFlow.value && !stateFlow.value) {
                    // Set before launching, so a repeat invoke skips the launch.
                    stateFlow.value = true
                    owner.viewModelScope.launch {
                        owner.UpdateCheckJob()
                    }
                }
            }
            else -> {
                owner.updateInfoState.value = null
            }
        }
    }
}
