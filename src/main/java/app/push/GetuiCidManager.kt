/*
 * Keeps the push SDK's client id in step with privacy consent. The init block feeds the consent
 * flow into a PrivacyConsentCollector, which initializes the SDK and launches pollClientId.
 * pollClientId then writes a usable id into the shared PushClientIdHolder. The collector reads and
 * writes the flags and pollJob here, so a consent change both stops polling and resets this state.
 */
package app.push

import android.content.Context
import push.PushClientIdHolder
import app.prefs.PrivacyStore
import app.ui.groupsearch.maskSecret
import com.igexin.sdk.PushManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * Getui CID 管理器：接收隐私同意事件，在合规条件下初始化 SDK 并维护 CID 值。
 */
class GetuiCidManager(
    @param:ApplicationContext val context: Context,
    private val privacyStore: PrivacyStore,
    val clientIdHolder: PushClientIdHolder,
    val scope: CoroutineScope
) {
    /**
     * Set only after initialize succeeds, so a later consent of true skips initialize and only
     * restarts polling.
     */
    @Volatile
    var initialized = false

    /**
     * Volatile so the polling loop, which reads this flag on each attempt, sees the collector's
     * latest write.
     */
    @Volatile
    var privacyAccepted = false

    var pollJob: Job? = null

    init {
        // Collects for the life of scope; distinctUntilChanged drops an equal consecutive value,
        // so the same consent state is not handled twice in a row.
        scope.launch {
            privacyStore.store
                .distinctUntilChanged()
                .collect(PrivacyConsentCollector(manager = this@GetuiCidManager))
        }
    }

    suspend fun pollClientId() {
        var attempts = 0
        // With 15 attempts spaced 2 000 ms apart, the loop gives up after about 30 seconds without
        // a usable id.
        while (attempts < POLL_MAX_ATTEMPTS) {
            // Checked on every attempt, so withdrawn consent ends the loop at the next round even
            // if the job was not cancelled.
            if (!privacyAccepted) {
                Timber.tag("GetuiCID").d("event=getui_cid_poll_cancel reason=privacy_not_accepted")
                return
            }

            val cid = runCatching {
                PushManager.getInstance().getClientid(context.applicationContext)
            }.getOrNull().orEmpty().trim()

            // An id counts as missing when it is empty or the literal text null in any case; for
            // example " NULL " trims to NULL and is retried.
            if (cid.isNotEmpty() && !cid.equals("null", ignoreCase = true)) {
                clientIdHolder.update(cid)
                Timber.tag("GetuiCID").i(
                    "event=getui_cid_poll_ok attempt=%d cid=%s",
                    attempts + 1,
                    cid.maskSecret()
                )
                return
            }

            attempts++
            delay(POLL_INTERVAL_MS)
        }

        Timber.tag("GetuiCID").d("event=getui_cid_poll_empty attempts=%d", POLL_MAX_ATTEMPTS)
    }

    private companion object {
        const val POLL_INTERVAL_MS = 2_000L
        const val POLL_MAX_ATTEMPTS = 15
    }
}
