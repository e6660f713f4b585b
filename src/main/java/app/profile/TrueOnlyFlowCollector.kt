package app.profile

import kotlinx.coroutines.flow.FlowCollector

// Forwards only true values to the upstream collector.
class TrueOnlyFlowCollector(
    val upstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // false values are dropped, so upstream only ever receives true emissions.
        if (value) upstream.emit(value)
    }
}
