package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for DelayedActionCollector.emit, where its short delay runs; delegate keeps the
 * collector across the delay.
 */
public final class FlowContinuation extends ContinuationImpl {
    public DelayedActionCollector delegate;
    public Object result;
    public int stateBits;
    public final DelayedActionCollector outer;

    public FlowContinuation(DelayedActionCollector delayedActionCollector, Continuation continuation) {
        super(continuation);
        this.outer = delayedActionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit as a resume flag before the call is re-entered with this frame.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
