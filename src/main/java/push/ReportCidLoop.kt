/*
 * Sends the push client id to the server as a cancellable coroutine. It first waits up to 3000ms
 * for a login session. It then makes up to eight attempts, stopping at the first successful report
 * or as soon as the session disappears. Attempts with no id or a failed call are followed by a
 * 1000ms pause.
 */
package push

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal suspend fun CoroutineScope.reportCidLoop(reporter: CidReporter) {
    // 等待会话就绪，最长 3000ms
    var waitedMs = 0
    // Polls every 50ms, so there are at most 60 checks before the timeout.
    while (waitedMs < 3000) {
        if (reporter.loginInfoStore.store.first() != null) break
        ensureActive()
        delay(50)
        waitedMs += 50
    }
    // Checked again because the loop ends either by break or by reaching 3000 without a session.
    if (reporter.loginInfoStore.store.first() == null) {
        CidReporter.logEvent("report_cid_skip", "reason=session_not_ready waitMs=3000")
        return
    }

    repeat(8) { attempt ->
        ensureActive()
        val session = reporter.loginInfoStore.store.first()
        if (session == null) {
            CidReporter.logEvent("report_cid_abort", "reason=session_cleared attempt=${attempt + 1}")
            return
        }
        val cid = runCatching {
            reporter.clientIdProvider.getClientId()
        }.getOrNull()?.trim().orEmpty()
        // An exception from the provider, a blank id, or the text "null" in any case all count as
        // not ready.
        if (cid.isEmpty() || cid.equals("null", ignoreCase = true)) {
            CidReporter.logEvent("report_cid_wait", "reason=cid_not_ready attempt=${attempt + 1}")
        } else {
            runCatching {
                reporter.apiCaller.callUnit { reporter.userApi.reportCid(cid) }
            }.onSuccess {
                Timber.tag("PushCid").i("event=report_cid_ok attempt=%d", attempt + 1)
                return
            }.onFailure { error ->
                Timber.tag("PushCid").w(error, "event=report_cid_failed attempt=%d", attempt + 1)
            }
        }
        // This pause also runs after the eighth attempt, so eight failures take about eight
        // seconds.
        delay(1000)
    }
}
