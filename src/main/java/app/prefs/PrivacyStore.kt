/*
 * Exposes the consent flag from the privacy_consent DataStore as a Boolean flow. Reads pass
 * through an IoErrorRecoveryLambda(6) catch step and then MappingFlow3; acceptedKey names the
 * stored entry.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class PrivacyStore(
    @ApplicationContext val context: Context
) {
    @Suppress("UNCHECKED_CAST")
    val store: Flow<Boolean> =
        context.privacyDataStore.data.catch(
            IoErrorRecoveryLambda(6)
    ).let { MappingFlow3(it) as Flow<Boolean> }

    companion object {
        @JvmField val acceptedKey = booleanPreferencesKey("accepted")
    }
}
