/*
 * Suspends for two seconds, then sets the shared Compose Boolean state to false.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedResetCoroutine(
    private val state: MutableState<Boolean>
) {
    suspend fun reset() {
        delay(2_000)
        state.value = false
    }
}
