/*
 * Sets lastUpdated to the current time once a second while any retry-disabled deadline lies past
 * the last tick. An empty map returns at once.
 */
package app.chat2

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal class ExpiryWatcher internal constructor(
    private val store: ChatDetailUiState,
    private val lastUpdated: MutableLongState,
) {
    suspend fun run() {
        while (store.retryDisabledUntilMillis.values.any { it > lastUpdated.longValue }) {
            delay(1000L)
            lastUpdated.longValue = System.currentTimeMillis()
        }
    }
}
