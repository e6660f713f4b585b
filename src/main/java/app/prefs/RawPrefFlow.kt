/*
 * Forwards the raw value stored under DevIdStore.devIdKey for each snapshot, passing null when
 * that key is absent.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RawPrefFlow(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[DevIdStore.Companion.devIdKey])
    }
}
