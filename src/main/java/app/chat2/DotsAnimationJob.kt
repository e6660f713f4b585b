/*
 * Sets the state to a random value from 0 to 2 every 120 ms until 3 s after startTimeMs, then sets
 * finalValue.
 */
package app.chat2

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import kotlin.random.Random

/** 点动画任务 */
class DotsAnimationJob(
    private val startTimeMs: Long,
    private val finalValue: Int,
    private val state: MutableIntState
) {
    suspend fun run() {
        while (true) {
            val elapsed = System.currentTimeMillis() - startTimeMs
            if (elapsed >= 3_000L) break
            state.intValue = Random.nextInt(0, 3)
            delay(120)
        }
        state.intValue = finalValue
    }
}
