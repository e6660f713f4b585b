package app.profile;

/**
 * Continuation subclass for [UpdateCheckCollector] state machine tracking.
 * 跟踪 [UpdateCheckCollector] 状态机的 Continuation 子类。
 */
public final class ResumeContinuation extends a4.c_2 {
    public int label;
    public Object result;
    public UpdateCheckCollector savedCollector;
    public final UpdateCheckCollector self;

    public ResumeContinuation(UpdateCheckCollector updateCheckCollector, Y3.e_2 continuation) {
        super(continuation);
        this.self = updateCheckCollector;
    }

    /**
     * Setting the sign bit marks this continuation as resuming, so checkForUpdate picks up its
     * saved state instead of starting over.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.self.checkForUpdate(this);
    }
}
