/*
 * Resume state for a suspended RebasedFlagFlow.emit call: resuming records the result and calls
 * emit again with a null value and this continuation.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectEmitContinuation2 extends ContinuationImpl {

    public final RebasedFlagFlow owner;

    public int label;

    public Object result;

    public CollectEmitContinuation2(RebasedFlagFlow rebasedFlagFlow, Continuation continuation) {
        super(continuation);
        owner = rebasedFlagFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the low bits, so label 2 becomes 0x80000002.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
