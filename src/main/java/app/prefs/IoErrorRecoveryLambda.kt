package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Read-error handler of the DataStore flows (the catch before each mapping): an IOException reads
 * as empty preferences, anything else is rethrown. The kind names the store it guards (2 login_info,
 * 5 message_max_id, 6 privacy_consent) and only shows in the log.
 */
class IoErrorRecoveryLambda(private val kind: Int) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        if (error !is IOException) throw error
        Timber.w(error, "datastore read failed kind=%d", kind)
        collector.emit(emptyPreferences())
    }
}
