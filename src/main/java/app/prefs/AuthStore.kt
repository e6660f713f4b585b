package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.catch

class AuthStore(
    @ApplicationContext private val context: Context
) {
    /**
     * The catch sits before LoginSessionFlow, so read failures go to IoErrorRecoveryLambda(2), not
     * through the mapping.
     */
    val store = context.loginDataStore.data.catch(
        IoErrorRecoveryLambda(2)
    ).let { LoginSessionFlow(it) }

    /**
     * Removes every key in login_info, lastUserIdKey included.
     */
    suspend fun clear() {
        context.loginDataStore.edit {
            it.clear()
        }
    }

    companion object {
        /**
         * Key names are the stored names; renaming one leaves existing values unread.
         */
        val userIdKey = longPreferencesKey("user_id")
        val accessTokenKey = stringPreferencesKey("access_token")
        val accessExpiresInKey = intPreferencesKey("access_expires_in")
        val refreshTokenKey = stringPreferencesKey("refresh_token")
        val refreshExpiresInKey = intPreferencesKey("refresh_expires_in")
        val obtainedAtMillisKey = longPreferencesKey("obtained_at_millis")
        val lastUserIdKey = longPreferencesKey("last_user_id")
    }
}
