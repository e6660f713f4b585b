/*
 * Waits 120 ms, then passes the message to ChatStore's search.
 */
package app.profile

import kotlinx.coroutines.delay

private suspend fun ChatStore.delayedNotify(message: String) {
    delay(120)
    search(message)
}
