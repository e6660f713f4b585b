/*
 * Waits two seconds, then sets the shared flag to true; cancelling during the wait leaves it
 * unset.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedStateSetter(private val state: MutableState<Boolean>) {
    suspend fun run() {
        delay(2_000)
        state.value = true
    }
}
