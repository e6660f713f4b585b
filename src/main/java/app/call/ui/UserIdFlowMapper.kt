package app.call.ui

import app.prefs.LoginSession
import kotlinx.coroutines.flow.FlowCollector

// RtcSignalingEngine's `map { it?.userId ?: 0L }` as a collector: TimestampEmitter does the same work.
internal class UserIdFlowMapper(
    downstream: FlowCollector<Long>,
) : FlowCollector<LoginSession?> by TimestampEmitter(downstream)
