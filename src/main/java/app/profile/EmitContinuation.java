/*
 * Keeps the state of a suspended IdCollector.emit call, so that resuming this continuation
 * re-enters emit on the same collector.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IdCollector own;

    public EmitContinuation(IdCollector own, Continuation completion) {
        super(completion);
        this.own = own;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the re-entry into emit as a resumption rather than a new
        // emission.
        label |= 0x80000000;
        return own.emit(null, this);
    }
}
