/*
 * Builds a coroutine block that waits 2000 ms, then sets the given Compose state flag to false.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun ResetFlagAfterDelayTask(
    state: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit {
    return {
        delay(2000)
        state.value = false
    }
}
