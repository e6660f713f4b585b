package app.profile;

import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlowCollector implements kotlinx.coroutines.flow.o_2 {
    public final kotlinx.coroutines.flow.o_2 upstream;

    public MappedFlowCollector(kotlinx.coroutines.flow.o_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.p_2 collector, Continuation completion) {
        // Each collection wraps the downstream collector in a new IdCollector, so no collector
        // state is shared.
        IdCollector idCollector = new IdCollector(collector);
        Object outcome = upstream.collect(idCollector, completion);
        // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends. Any other outcome
        // completes with Unit.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
