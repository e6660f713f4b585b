package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.catch

class PrivacyStore(
    @ApplicationContext private val context: Context
) {
    /**
     * Read errors on privacy_consent go to IoErrorRecoveryLambda(6) before PrivacyAcceptedFlow
     * maps the data.
     */
    val store =
        context.privacyDataStore.data.catch(
            IoErrorRecoveryLambda(6)
    ).let { PrivacyAcceptedFlow(it) }

    companion object {
        val acceptedKey = booleanPreferencesKey("accepted")
    }
}
