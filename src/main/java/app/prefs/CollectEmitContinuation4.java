/*
 * Resume state for a suspended AcceptedFlagFlow.emit call: resuming records the result and calls
 * emit again with a null value and this continuation.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectEmitContinuation4 extends ContinuationImpl {

    public final AcceptedFlagFlow owner;

    public int label;

    public Object result;

    public CollectEmitContinuation4(AcceptedFlagFlow acceptedFlagFlow, Continuation continuation) {
        super(continuation);
        owner = acceptedFlagFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the low bits, so label 1 becomes 0x80000001.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
