/*
 * Builds a coroutine block that waits 1600 ms, then runs the callback once.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun DelayedCallbackTask(callback: () -> Unit): suspend CoroutineScope.() -> Unit {
    return {
        delay(1600)
        callback()
    }
}
