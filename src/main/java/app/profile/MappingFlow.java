/*
 * Exposes another Flow whose values reach the downstream collector only through a
 * TrueOnlyFlowCollector wrapped around it; each collect call collects the source once.
 */
package app.profile;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final Flow source;

    public MappingFlow(Flow flow) {
        this.source = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collected = this.source.collect(new TrueOnlyFlowCollector(flowCollector), continuation);
        // The suspended marker is passed back so the caller suspends; any other completion is
        // reported as Unit.
        return collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : kotlin.Unit.INSTANCE;
    }
}
