/*
 * Keeps per-key Long watermarks in the message_max_id DataStore. setMaxId hands positive values to
 * an edit action and returns without writing anything for zero or negative values. getMaxId takes
 * a single value with first(): it suspends until the keyed mapping emits once, returns that value,
 * and does not follow later changes. Callers pass one of the companion keys to both methods.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class MessageIdStore(
    @ApplicationContext context: Context
) {
    val dataStore =
        context.messageMaxIdDataStore

    suspend fun setMaxId(key: Preferences.Key<Long>, value: Long) {
        // Zero and negative ids are dropped here, so a call with 0 never reaches the store and
        // never opens an edit.
        if (value <= 0) {
            return
        }
        dataStore.edit(SetMaxLongAction(key, value, null) as suspend (MutablePreferences) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getMaxId(key: Preferences.Key<Long>) =
            dataStore.data.catch(
                IoErrorRecoveryLambda(5)
            ).let { KeyedMappingFlow(it, key) as Flow<Long> }.first()

    /**
     * Drops the three offline-pull watermarks (the rebased flag stays).
     */
    suspend fun clear() {
        dataStore.edit(ClearKeysAction(2, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * The strings are on-disk entry names; renaming one leaves values stored under the old name
     * unread.
     */
    companion object {
        @JvmField val privateMsgMaxIdKey = longPreferencesKey("private_msg_max_id")
        @JvmField val groupMsgMaxIdKey = longPreferencesKey("group_msg_max_id")
        @JvmField val systemMsgMaxSeqNoKey = longPreferencesKey("system_msg_max_seq_no")
        @JvmField val systemMsgSeqNoRebasedKey = booleanPreferencesKey("system_msg_seq_no_rebased_v1")
    }
}
