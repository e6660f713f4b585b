/*
 * Waits two seconds, then sets the shared counter to -1.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class ResetCounterContinuation(val counter: MutableIntState) {
    suspend fun invoke() { delay(2_000)
        counter.intValue = -1 }
}
