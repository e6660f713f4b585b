/*
 * Forwards the unread count stored under NoticeStore.unreadCountKey for each Preferences snapshot,
 * using 0 when the key is absent, so stored -3 becomes 0.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntPrefFlow(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val stored = value[NoticeStore.unreadCountKey] ?: 0
        // Negative stored counts are reported as 0.
        val safe = if (stored >= 0) stored else 0
        downstream.emit(safe)
    }
}
