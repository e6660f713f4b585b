package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.profile.SelectorLambda

/**
 * One instance per file; a corrupt file is replaced with the Preferences SelectorLambda(28)
 * returns.
 */
val Context.loginDataStore: DataStore<Preferences> by preferencesDataStore("login_info", ReplaceFileCorruptionHandler(SelectorLambda(28)))
