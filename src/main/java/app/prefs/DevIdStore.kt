/*
 * Keeps one device id in the dev_id preferences file: getOrCreateDevId reads the first snapshot of
 * the data flow and, when that yields null, stores the current clock time and returns it.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first

/**
 * A corrupt dev_id file is replaced with the Preferences that IconRenderer(1) returns instead of
 * failing the read.
 */
@Suppress("UNCHECKED_CAST")
private val Context.devIdDataStore: DataStore<Preferences> by preferencesDataStore("dev_id", ReplaceFileCorruptionHandler(IconRenderer(1) as (CorruptionException) -> Preferences))

/**
 * The device id sent in the WebSocket LOGIN frame: made once, from the clock, and kept.
 */
class DevIdStore(
    @ApplicationContext private val context: Context
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getOrCreateDevId(): Long {
        val stored = MappingFlow4(context.devIdDataStore.data).first() as Long?
        if (stored != null) return stored
        // The id is the epoch milliseconds at creation; the returned value is the same one handed
        // to the edit, so callers need not read the store again.
        val created = System.currentTimeMillis()
        context.devIdDataStore.edit(SetLongAction(created, null) as suspend (MutablePreferences) -> Unit)
        return created
    }

    companion object {
        @JvmField
        val devIdKey = longPreferencesKey("dev_id")
    }
}
