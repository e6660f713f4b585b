package app.profile

import androidx.compose.runtime.MutableState
import app.call.ui.RtcInvite
import app.call.ui.RtcSessionState

/** Root UI events shown directly; everything else RtcCallViewModel.events sends is queued for [PendingCallEventProcessor]. */
sealed interface AuthUiEvent {
    data class Toast(val message: String) : AuthUiEvent
}

/**
 * Moves queued root events into the call-invite dialog: a new invite replaces the shown one, and a
 * call session that ended or failed closes it.
 */
internal object PendingCallEventProcessor {
    fun consume(pendingEvents: MutableList<Any>, pendingInvite: MutableState<RtcInvite?>) {
        while (pendingEvents.isNotEmpty()) {
            when (val event = pendingEvents.removeAt(0)) {
                is RtcInvite -> pendingInvite.value = event
                is RtcSessionState -> pendingInvite.value = null
            }
        }
    }
}
