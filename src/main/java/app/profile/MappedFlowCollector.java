/*
 * Exposes an upstream Flow whose values pass through an IdCollector wrapped around each new
 * downstream collector. collect creates one wrapper per call and returns COROUTINE_SUSPENDED when
 * the upstream suspends, otherwise Unit.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlowCollector implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;

    public MappedFlowCollector(kotlinx.coroutines.flow.Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation completion) {
        IdCollector idCollector = new IdCollector(collector);
        Object outcome = upstream.collect(idCollector, completion);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
