/*
 * Flow that wraps each collector in a ValidityMapCollector and collects upstream into it. Every
 * value from upstream therefore passes through that collector before it reaches the caller's
 * collector.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UpstreamFlow implements Flow {
    public final Flow upstream;

    public UpstreamFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new wrapper is made per collect call, so concurrent collectors do not share one.
        ValidityMapCollector mapCollector = new ValidityMapCollector(collector);
        Flow source = this.upstream;
        Object outcome = source.collect(mapCollector, continuation);
        // The suspended marker is passed back unchanged so the caller's coroutine suspends. Any
        // other result becomes Unit.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
