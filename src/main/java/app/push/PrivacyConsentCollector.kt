/*
 * Applies each consent value to the manager's shared state. False cancels polling, clears the held
 * id and marks the SDK uninitialized. True initializes the SDK once, but only if an app id is
 * configured, and then restarts pollClientId in the manager's scope.
 */
package app.push

import app.ui.groupsearch.maskSecret
import com.igexin.sdk.PushManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class PrivacyConsentCollector(private val manager: GetuiCidManager) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Written first so that a running pollClientId sees the new value at its next check.
        manager.privacyAccepted = value
        if (!value) {
            Timber.tag("GetuiCID").d("event=getui_init_skip reason=privacy_not_accepted")
            manager.pollJob?.cancel()
            // Dropped as well as cancelled, so the next true value starts a fresh job.
            manager.pollJob = null
            manager.clientIdHolder.clientId = null
            // Reset so that accepting consent again goes back through initialize.
            manager.initialized = false
            Timber.tag("GetuiCID").d("event=getui_cid_clear reason=privacy_not_accepted")
        } else {
            if (manager.privacyAccepted) {
                if (manager.initialized) {
                    Timber.tag("GetuiCID").d("event=getui_init_skip reason=already_initialized")
                    // The previous poll is cancelled first, and only the new job is kept in
                    // pollJob.
                    manager.pollJob?.cancel()
                    manager.pollJob = manager.scope.launch {
                        manager.pollClientId()
                    }
                } else {
                    // The Getui app id comes from build configuration: the kx.getuiAppId setting.
                    val appId = System.getProperty("kx.getuiAppId").orEmpty()
                    // A blank property skips initialize and leaves initialized false, so every
                    // later true value tries again.
                    if (appId.trim().isBlank()) {
                        Timber.tag("GetuiCID").d("event=getui_init_skip reason=blank_app_id")
                    } else {
                        Timber.tag("GetuiCID").i("event=getui_init_start appIdConfigured=true")
                        // Any exception from initialize or getClientid is logged and leaves
                        // initialized false. On success the first id is stored as returned, and
                        // pollClientId then looks for a usable one.
                        runCatching {
                            PushManager.getInstance().initialize(manager.context.applicationContext)
                            val cid = PushManager.getInstance().getClientid(manager.context.applicationContext)
                            manager.clientIdHolder.update(cid)
                            manager.initialized = true
                            Timber.tag("GetuiCID").i("event=getui_init_ok cid=%s", cid.maskSecret())
                            manager.pollJob?.cancel()
                            manager.pollJob = manager.scope.launch {
                                manager.pollClientId()
                            }
                        }
                            .onFailure { throwable ->
                                Timber.tag("GetuiCID").w(throwable, "event=getui_init_failed")
                            }
                    }
                }
            }
        }
    }
}
