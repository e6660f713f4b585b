/*
 * Intermediate flow that, on each collect call, wraps the downstream collector in a new
 * UserIdFlowMapper and collects the upstream into it, so no mapper state is shared between
 * collectors; it returns Unit or the suspension marker.
 */
package app.call.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SignalFilterFlow implements Flow {
    public final Flow upstream;

    public SignalFilterFlow(Flow flow0) {
        this.upstream = flow0;
    }

    @Override  // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector0, Continuation continuation0) {
        UserIdFlowMapper userIdFlowMapper0 = new UserIdFlowMapper(flowCollector0);
        Object object0 = this.upstream.collect(userIdFlowMapper0, continuation0);
        return object0 == CoroutineSingletons.COROUTINE_SUSPENDED ? object0 : Unit.INSTANCE;
    }
}
