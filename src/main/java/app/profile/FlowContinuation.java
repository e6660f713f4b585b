package app.profile;

/**
 * Suspension frame for invokeAfterShortDelay; delegate keeps the collector across the delay.
 */
public final class FlowContinuation extends a4.c_2 {
    public DelayedActionCollector delegate;
    public Object result;
    public int stateBits;
    public final DelayedActionCollector outer;

    public FlowContinuation(DelayedActionCollector delayedActionCollector, Y3.e_2 continuation) {
        super(continuation);
        this.outer = delayedActionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit as a resume flag before the call is re-entered with this frame.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.invokeAfterShortDelay(null, this);
    }
}
