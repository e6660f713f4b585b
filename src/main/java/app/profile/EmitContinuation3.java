package app.profile;

/**
 * Suspension frame for TrueOnlyFlowCollector.emit; result holds the value it is resumed with.
 */
public final class EmitContinuation3 extends a4.c_2 {
    public Object result;
    public int stateBits;
    public final TrueOnlyFlowCollector outer;

    public EmitContinuation3(TrueOnlyFlowCollector trueOnlyFlowCollector, Y3.e_2 continuation) {
        super(continuation);
        this.outer = trueOnlyFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit as a resume flag before the call is re-entered with this frame.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
