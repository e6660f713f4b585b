package app.call.ui

import kotlinx.coroutines.flow.FlowCollector

// CallViewModel's `map { it.phase }` (the negotiation watchdog's input) as a collector.
internal class SessionStateMapper(
    private val downstream: FlowCollector<RtcState>,
) : FlowCollector<RtcSessionState> {
    override suspend fun emit(value: RtcSessionState) {
        downstream.emit(value.phase)
    }
}
