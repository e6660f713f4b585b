/*
 * Writes a boolean preference into the privacy data store reached through the call view model's
 * consent store; the edit runs in the calling coroutine, and any failure propagates to it.
 */
package app.profile

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.SetBooleanAction
import app.prefs.privacyDataStore
import kotlinx.coroutines.CoroutineScope

// 合规 - 异步写入偏好设置
class PreferenceReadCoroutine(
    private val owner: RtcCallViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.privacyConsentStore.context.privacyDataStore.edit(SetBooleanAction(null) as suspend (MutablePreferences) -> Unit)
    }
}
