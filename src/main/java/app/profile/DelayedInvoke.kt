/*
 * Suspends for 1400 milliseconds, then calls the supplied callback once.
 */
package app.profile

import kotlinx.coroutines.delay

class DelayedInvoke(
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        delay(1400L)
        onFinished()
    }
}
