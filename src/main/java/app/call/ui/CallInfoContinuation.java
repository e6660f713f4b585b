/*
 * Saves state across suspensions of SessionBindingFilter.emit: the owner to call back, the last
 * resumed result and the label.
 */
package app.call.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallInfoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SessionBindingFilter owner;

    public CallInfoContinuation(SessionBindingFilter sessionBindingFilter0, Continuation continuation0) {
        super(continuation0);
        this.owner = sessionBindingFilter0;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // The top bit marks a resumption, so emit reuses this object instead of starting over.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
