package app.profile

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

// 合规 - 异步写入偏好设置
class PreferenceReadCoroutine(
    private val owner: RtcCallViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // DataStore edit applies the change atomically and suspends until it is written.
        owner.privacyConsentStore.context.privacyConsentDataStore.edit(SetBooleanAction())
    }
}
