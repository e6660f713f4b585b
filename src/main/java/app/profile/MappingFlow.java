package app.profile;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that wraps every collector in TrueOnlyFlowCollector before collecting the source.
 */
public final class MappingFlow implements Flow {
    public final Flow source;

    public MappingFlow(Flow flow) {
        this.source = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Y3.e_2 continuation) {
        Object collected = this.source.collect(new TrueOnlyFlowCollector(flowCollector), continuation);
        // A suspension marker is passed back as is. Any other result is replaced by the shared end
        // value.
        return collected == Z3.a_2.COROUTINE_SUSPENDED ? collected : U3.L_2.a;
    }
}
