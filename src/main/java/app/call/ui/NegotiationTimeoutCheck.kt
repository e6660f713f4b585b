/*
 * Returns a coroutine body instead of running it. Once launched, it waits 20 s and reads the
 * coordinator's state once. A session of another target, or one that has left NEGOTIATING by then,
 * is left alone.
 */
package app.call.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber

// CallViewModel's negotiation watchdog: after 20 s still NEGOTIATING on the same session is a failure.
internal fun NegotiationTimeoutCheck(viewModel: CallViewModel): suspend CoroutineScope.() -> Unit = {
    delay(20_000)
    val engine = viewModel.rtcSignalCoordinator
    val s = engine.stateFlow.value
    if (s.isGroup == viewModel.isGroup && s.targetId == viewModel.targetId && s.phase == RtcState.NEGOTIATING) {
        // The FAILED phase and its reason are written before engine.reset runs, so the state names
        // the timeout.
        engine.stateFlow.value = s.copy(phase = RtcState.FAILED, reason = "negotiation_timeout")
        Timber.tag("RtcSignal").w("event=rtc_negotiation_timeout isGroup=%s targetId=%d", viewModel.isGroup, viewModel.targetId)
        engine.reset("negotiation_timeout")
    }
}
