/*
 * Suspension frame for TrueOnlyFlowCollector.emit; on resume invokeSuspend saves the result, sets
 * the sign bit of stateBits and re-enters emit with false as the value and this frame as
 * continuation.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final TrueOnlyFlowCollector outer;

    public EmitContinuation3(TrueOnlyFlowCollector trueOnlyFlowCollector, Continuation continuation) {
        super(continuation);
        this.outer = trueOnlyFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.emit(false, this);
    }
}
