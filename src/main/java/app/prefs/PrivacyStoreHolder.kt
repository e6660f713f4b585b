/*
 * Declares a single DataStore for the privacy_consent file. When the file is corrupt, its contents
 * are replaced by the empty Preferences that IconRenderer(0) returns.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

@Suppress("UNCHECKED_CAST")
val Context.privacyDataStore: DataStore<Preferences> by preferencesDataStore("privacy_consent", ReplaceFileCorruptionHandler(IconRenderer(0) as (CorruptionException) -> Preferences))
