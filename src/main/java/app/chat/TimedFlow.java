/*
 * A Flow that passes the values of source to a collector through a TopMessagePreviewFlow built
 * with the repository and timeoutMillis. Each collect call makes a new wrapper around its own
 * collector, so separate collections share only service and timeoutMillis.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TimedFlow implements Flow {
    public final Flow source;
    public final ConversationRepository service;
    public final long timeoutMillis;

    public TimedFlow(Flow source, ConversationRepository service, long timeoutMillis) {
        this.source = source;
        this.service = service;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new TopMessagePreviewFlow(collector, this.service, this.timeoutMillis), continuation);
        // The suspension marker is passed on unchanged so the caller suspends too; any other
        // finish is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
