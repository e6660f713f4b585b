/*
 * A cold Flow that, on each collect, wraps the downstream collector in a new MaxNoticeIdMapper and
 * collects the upstream flow into it, so each collection gets its own mapper.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow6 implements Flow {

    public final Flow upstream;

    public MappingFlow6(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object coroutine_suspended;
        Flow upstreamFlow = this.upstream;
        MaxNoticeIdMapper maxNoticeIdMapper = new MaxNoticeIdMapper(collector);
        coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends too; Unit means
        // collection finished.
        if (upstreamFlow.collect(maxNoticeIdMapper, continuation) == coroutine_suspended) {
            return coroutine_suspended;
        }
        return Unit.INSTANCE;
    }
}
