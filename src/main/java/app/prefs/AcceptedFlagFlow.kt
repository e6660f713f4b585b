/*
 * Turns each Preferences snapshot into the stored accepted flag and passes it downstream, using
 * false when the key is absent.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AcceptedFlagFlow(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val accepted = value[PrivacyStore.acceptedKey] ?: false
        downstream.emit(accepted)
    }
}
