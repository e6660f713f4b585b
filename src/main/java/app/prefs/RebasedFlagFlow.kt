/*
 * Forwards the rebased flag from each Preferences snapshot, reading false when
 * systemMsgSeqNoRebasedKey has never been written.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RebasedFlagFlow(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[MessageIdStore.systemMsgSeqNoRebasedKey] ?: false)
    }
}
