/*
 * Sets `result` to a random 1–6 every 120 ms until three seconds after `start` (epoch millis),
 * then settles on `finalValue`.
 */
package app.chat2

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

private suspend fun randomizeIntContinuation(start: Long, finalValue: Int, result: MutableIntState) {
    while (System.currentTimeMillis() - start < 3000) {
        result.intValue = (1..6).random()
        delay(120)
    }
    result.intValue = finalValue
}
