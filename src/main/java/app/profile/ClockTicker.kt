/*
 * Writes the current local time into a Compose state once per second until its coroutine is
 * cancelled.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.time.LocalDateTime

class ClockTicker(
    private val timeState: MutableState<LocalDateTime>
) {
    suspend operator fun invoke() {
        while (true) {
            timeState.value = LocalDateTime.now()
            delay(1_000)
        }
    }
}
