/*
 * Forwards the Long stored under the given key for each Preferences snapshot, or 0L when that key
 * is absent.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPrefFlow(
    private val downstream: FlowCollector<Long>,
    private val key: Preferences.Key<Long>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[key] ?: 0L)
    }
}
