/*
 * Waits two seconds in the calling coroutine, then sets the shared flag back to false.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedFlagResetJob(
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        delay(2_000)
        flag.value = false
    }
}
