/*
 * Binds the device's push client id to the signed-in account and removes it again. tryBindIfReady
 * starts reportCidLoop in appScope and keeps that coroutine in reportJob. Restarts and cancels go
 * through lock, so each call cancels the previous loop before replacing or clearing it. removeCid
 * first stops any running report. It then asks the server to drop the id when a session exists,
 * and clears the held id on success or when there is no session.
 */
package push

import app.network.ApiCaller
import app.prefs.AuthStore
import app.push.ClientIdProvider
import app.push.PushModuleGate
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * CID 上报/删除。
 */
class CidReporter(
    internal val apiCaller: ApiCaller,
    internal val userApi: UserApi,
    internal val clientIdProvider: ClientIdProvider,
    private val clientIdHolder: PushClientIdHolder,
    internal val loginInfoStore: AuthStore,
    private val pushModuleGate: PushModuleGate,
    internal val appScope: CoroutineScope,
) {
    /**
     * The current report loop, or null when none was started or it was cancelled. It is only
     * replaced or cleared inside lock.
     */
    internal var reportJob: Job? = null
    /**
     * Monitor for each cancel-then-replace of reportJob in this class.
     */
    internal val lock = Any()

    /**
     * Restarts the report loop when a cid is already held; without one there is nothing to bind
     * yet, and the SDK callback or the next WebSocket login starts it.
     */
    fun tryBindIfReady() {
        // Checked before taking the lock, so a missing id leaves any running loop untouched.
        if (clientIdProvider.getClientId().isNullOrBlank()) {
            logEvent("report_cid_skip", "reason=cid_not_ready")
            return
        }
        synchronized(lock) {
            reportJob?.cancel()
            reportJob = appScope.launch { reportCidLoop(this@CidReporter) }
        }
    }

    fun cancelReport() {
        synchronized(lock) {
            reportJob?.cancel()
            reportJob = null
            logEvent("report_cid_cancel", "reason=manual_cancel")
        }
    }

    /**
     * Cancelling first keeps a late report from running while the id is being removed.
     */
    suspend fun removeCid() {
        cancelReport()
        val session = loginInfoStore.store.first()
        if (session == null) {
            clientIdHolder.clientId = null
            logEvent("remove_cid_skip", "reason=no_session")
            return
        }
        // On failure the held id stays set and only a warning is logged.
        runCatching {
            apiCaller.callUnit { userApi.removeCid() }
        }.onSuccess {
            clientIdHolder.clientId = null
            Timber.tag("PushCid").i("event=remove_cid_ok")
        }.onFailure { error ->
            Timber.tag("PushCid").w(error, "event=remove_cid_failed")
        }
    }

    companion object {
        /**
         * Writes a debug line under the PushCid tag as "event=<event> <detail>".
         */
        fun logEvent(event: String, detail: String) {
            Timber.tag("PushCid").d("event=%s %s", event, detail)
        }
    }
}
