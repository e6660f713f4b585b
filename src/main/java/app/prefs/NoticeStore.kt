/*
 * Holds the square-notice badge state in the square_notice preferences file and exposes the unread
 * count as a flow; the DataStore itself is public so callers can apply the counter edits to it
 * directly.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * A corrupt file is replaced with the Preferences from IconRenderer(1) instead of failing reads.
 */
@Suppress("UNCHECKED_CAST")
private val Context.squareNoticeDataStore: DataStore<Preferences> by preferencesDataStore("square_notice", ReplaceFileCorruptionHandler(IconRenderer(1) as (CorruptionException) -> Preferences))

/**
 * Square-notice unread badge: the unread count and the largest notice id already counted. The
 * counter edits are IncrementCounterAction, DecrementCounterAction, ResetCounterAction and
 * SetIntAction.
 */
class NoticeStore(
    @ApplicationContext context: Context
) {
    val dataStore: DataStore<Preferences> = context.squareNoticeDataStore

    // Read IOExceptions become empty preferences before the mapping, so the flow keeps emitting
    // instead of failing; the 7 only labels the log line, and other errors still end the flow.
    @Suppress("UNCHECKED_CAST")
    val unreadCount: Flow<Int> = dataStore.data.catch(
        IoErrorRecoveryLambda(7)
    ).let { MappingFlow5(it) as Flow<Int> }

    companion object {
        @JvmField
        val unreadCountKey = intPreferencesKey("unread_count")
        @JvmField
        val maxKnownNoticeIdKey = longPreferencesKey("max_known_notice_id")
    }
}
