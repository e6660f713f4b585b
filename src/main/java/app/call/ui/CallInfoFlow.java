/*
 * Wraps an upstream flow so that each collect call builds a fresh SessionBindingFilter from the
 * downstream collector and the CallViewModel and feeds every upstream value into it; what reaches
 * downstream is up to that filter.
 */
package app.call.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CallInfoFlow implements Flow {
    public final Flow upstream;
    public final CallViewModel callInfo;

    public CallInfoFlow(Flow flow0, CallViewModel callViewModel0) {
        this.upstream = flow0;
        this.callInfo = callViewModel0;
    }

    @Override  // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector0, Continuation continuation0) {
        SessionBindingFilter sessionBindingFilter0 = new SessionBindingFilter(flowCollector0, this.callInfo);
        Object object0 = this.upstream.collect(sessionBindingFilter0, continuation0);
        // The suspension marker is passed through so the caller suspends; otherwise Unit is
        // returned once the upstream completes.
        return object0 == CoroutineSingletons.COROUTINE_SUSPENDED ? object0 : Unit.INSTANCE;
    }
}
