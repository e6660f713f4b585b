/*
 * Reads and writes the login session kept in the login_info DataStore. store and lastUserId both
 * start from the same data flow with the same IoErrorRecoveryLambda(2) catch step, and differ only
 * in the mapping wrapper applied to it. save writes the whole session in one edit. clear empties
 * the file but carries the last user id across, so that key is the only one both methods touch.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class AuthStore(
    @ApplicationContext private val context: Context
) {
    @Suppress("UNCHECKED_CAST")
    val store: Flow<LoginSession?> = context.loginDataStore.data.catch(
        IoErrorRecoveryLambda(2)
    ).let { MappingFlow(it) as Flow<LoginSession?> }

    /**
     * The user id of the last login, 0 when none; it outlives clear(), so the next login can tell
     * that a different user signed in.
     */
    @Suppress("UNCHECKED_CAST")
    val lastUserId: Flow<Long> = context.loginDataStore.data.catch(
        IoErrorRecoveryLambda(2)
    ).let { KeyedMappingFlow(it, lastUserIdKey) as Flow<Long> }

    suspend fun save(session: LoginSession) {
        context.loginDataStore.edit {
            it[userIdKey] = session.userId
            it[accessTokenKey] = session.accessToken
            it[accessExpiresInKey] = session.accessTokenExpiresIn
            it[refreshTokenKey] = session.refreshToken
            it[refreshExpiresInKey] = session.refreshTokenExpiresIn
            it[obtainedAtMillisKey] = session.obtainedAtMillis
            // This is written in the same edit as the session keys, and DataStore applies an edit
            // as one transaction, so readers never see a userIdKey that differs from lastUserIdKey
            // after a save.
            it[lastUserIdKey] = session.userId
        }
    }

    /**
     * Removes every key in login_info except lastUserIdKey.
     */
    suspend fun clear() {
        context.loginDataStore.edit {
            // This read must come before it.clear(): after clearing, the key reads null and the id
            // would be lost.
            val lastUserId = it[lastUserIdKey]
            it.clear()
            // If no login was ever saved, the key stays absent rather than being given a default.
            if (lastUserId != null) it[lastUserIdKey] = lastUserId
        }
    }

    /**
     * These strings are the entry names on disk. Renaming one leaves earlier stored values under
     * the old name, where nothing reads them.
     */
    companion object {
        val userIdKey = longPreferencesKey("user_id")
        val accessTokenKey = stringPreferencesKey("access_token")
        val accessExpiresInKey = intPreferencesKey("access_expires_in")
        val refreshTokenKey = stringPreferencesKey("refresh_token")
        val refreshExpiresInKey = intPreferencesKey("refresh_expires_in")
        val obtainedAtMillisKey = longPreferencesKey("obtained_at_millis")
        val lastUserIdKey = longPreferencesKey("last_user_id")
    }
}
