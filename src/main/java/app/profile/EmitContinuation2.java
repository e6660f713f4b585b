package app.profile;

public final class EmitContinuation2 extends a4.c_2 {
    public int label;
    public Object result;
    public final BooleanFilterCollector owner;

    public EmitContinuation2(BooleanFilterCollector booleanFilterCollector, Y3.e_2 continuation) {
        super(continuation);
        this.owner = booleanFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The emitted value is passed as null on resume. emit continues from the label and result
        // stored here.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
