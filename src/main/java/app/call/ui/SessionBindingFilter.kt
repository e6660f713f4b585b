package app.call.ui

import kotlinx.coroutines.flow.FlowCollector

// CallViewModel.state's map as a collector: a session of another target shows as IDLE,
// "session_not_bound".
internal class SessionBindingFilter(
    private val downstream: FlowCollector<RtcSessionState>,
    private val viewModel: CallViewModel,
) : FlowCollector<RtcSessionState> {
    override suspend fun emit(value: RtcSessionState) {
        val bound = value.targetId == viewModel.targetId && value.isGroup == viewModel.isGroup
        downstream.emit(if (bound) value else RtcSessionState(phase = RtcState.IDLE, reason = "session_not_bound"))
    }
}
