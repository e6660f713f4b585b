/*
 * Emits the whole seconds left until a millisecond deadline, once per second, and completes after
 * it emits zero.
 */
package app.auth

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class CountdownFlowBuilder {

    suspend fun collectCountdown(collector: FlowCollector<Int>, deadlineAtMillis: Number) {
        val targetTime = deadlineAtMillis.toLong()

        collector.emitAll(flow {
            while (true) {
                // Integer division truncates toward zero, so 1,500 ms left gives 1 and -500 ms
                // gives 0, which also ends the loop.
                val secondsLeft = ((targetTime - System.currentTimeMillis()) / 1000L).toInt()
                emit(if (secondsLeft < 0) 0 else secondsLeft)

                if (secondsLeft <= 0) {
                    break
                }
                delay(1000L)
            }
        })
    }

}
