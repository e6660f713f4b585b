package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One instance per file; a corrupt file is replaced with the empty Preferences IconRenderer(1)
 * returns.
 */
@Suppress("UNCHECKED_CAST")
val Context.messageMaxIdDataStore: DataStore<Preferences> by preferencesDataStore("message_max_id", ReplaceFileCorruptionHandler(IconRenderer(1) as (CorruptionException) -> Preferences))
