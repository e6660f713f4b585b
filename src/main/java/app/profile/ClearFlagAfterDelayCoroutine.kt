/*
 * Waits two seconds, then resets the given flag state to false.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun clearFlagAfterDelay(flagState: MutableState<Boolean>) {
    delay(2000)
    flagState.value = false
}
