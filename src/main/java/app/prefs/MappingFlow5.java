/*
 * A cold Flow that, on each collect, wraps the downstream collector in a new IntPrefFlow and
 * collects the upstream flow into it, one wrapper per collection.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow5 implements Flow {

    public final Flow upstream;

    public MappingFlow5(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object coroutine_suspended;
        Flow upstreamFlow = this.upstream;
        IntPrefFlow intPrefFlow = new IntPrefFlow(collector);
        coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends too; Unit means
        // collection finished.
        if (upstreamFlow.collect(intPrefFlow, continuation) == coroutine_suspended) {
            return coroutine_suspended;
        }
        return Unit.INSTANCE;
    }
}
