package app.profile;

/**
 * Suspension frame for BooleanMappingCollector.emit; result holds the resumed value.
 */
public final class CountingEmitContinuation extends a4.c_2 {
    public Object result;
    public int stateBits;
    public final BooleanMappingCollector outer;

    public CountingEmitContinuation(BooleanMappingCollector booleanMappingCollector, Y3.e_2 continuation) {
        super(continuation);
        this.outer = booleanMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // null is passed as the value; resumed state comes from this frame.
        return this.outer.emit(null, this);
    }
}
