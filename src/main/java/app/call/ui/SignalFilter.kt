package app.call.ui

import kotlinx.coroutines.flow.FlowCollector

// CallViewModel's outgoing-start check as a collector: true once the session has left IDLE.
internal class SignalFilter(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<RtcSessionState> {
    override suspend fun emit(value: RtcSessionState) {
        downstream.emit(value.phase != RtcState.IDLE)
    }
}
