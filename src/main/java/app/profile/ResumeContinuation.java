/*
 * When the suspended call resumes, invokeSuspend stores the result and calls checkForUpdate again
 * with this object. The method then continues from the state kept in label and result.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation subclass for [UpdateCheckCollector] state machine tracking.
 * 跟踪 [UpdateCheckCollector] 状态机的 Continuation 子类。
 */
public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public UpdateCheckCollector savedCollector;
    public final UpdateCheckCollector self;

    public ResumeContinuation(UpdateCheckCollector updateCheckCollector, Continuation continuation) {
        super(continuation);
        this.self = updateCheckCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resumed call, so checkForUpdate can reuse
        // this continuation rather than build a new one.
        this.label |= Integer.MIN_VALUE;
        return this.self.checkForUpdate(this);
    }
}
