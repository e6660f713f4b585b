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
val Context.loginDataStore: DataStore<Preferences> by preferencesDataStore("login_info", ReplaceFileCorruptionHandler(IconRenderer(1) as (CorruptionException) -> Preferences))
