/*
 * Maps each preferences snapshot of the square-notice store to its largest known notice id for the
 * downstream collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MaxNoticeIdMapper(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // No notice seen yet reads as 0.
        downstream.emit(value[NoticeStore.maxKnownNoticeIdKey] ?: 0L)
    }
}
