/*
 * Resume state for a suspended IntPrefFlow.emit call; resuming stores the result and re-enters
 * emit with a null value and this continuation.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectEmitContinuation6 extends ContinuationImpl {

    public final IntPrefFlow owner;

    public int label;

    public Object result;

    public CollectEmitContinuation6(IntPrefFlow intPrefFlow, Continuation continuation) {
        super(continuation);
        owner = intPrefFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added; the low bits, such as a label of 1, stay as they were.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
