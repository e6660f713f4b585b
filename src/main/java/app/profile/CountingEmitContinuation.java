/*
 * Suspension frame for BooleanMappingCollector.emit; on resume invokeSuspend saves the result,
 * sets the sign bit of stateBits and re-enters emit with null as the value and this frame as
 * continuation.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountingEmitContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final BooleanMappingCollector outer;

    public CountingEmitContinuation(BooleanMappingCollector booleanMappingCollector, Continuation continuation) {
        super(continuation);
        this.outer = booleanMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
