package app.profile

import D.K_2
import D.f_2

class ScheduledCallContinuation(val target: f_2, val index: Int) {
    /**
     * Forwards the stored target and index to K_2.t unchanged.
     */
    suspend fun invoke() { K_2.t(target, index) }
}
