package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final BooleanFilterCollector owner;

    public EmitContinuation2(BooleanFilterCollector booleanFilterCollector, Continuation continuation) {
        super(continuation);
        this.owner = booleanFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The emitted value is passed as false on resume. emit continues from the label and result
        // stored here.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(false, this);
    }
}
