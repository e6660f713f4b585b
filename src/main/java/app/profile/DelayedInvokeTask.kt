/*
 * Builds a coroutine block that waits 1300 ms, then runs the callback once.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun DelayedInvokeTask(callback: () -> Unit): suspend CoroutineScope.() -> Unit {
    return {
        delay(1300)
        callback()
    }
}
