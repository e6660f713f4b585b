/*
 * Suspension frame for ComplaintImageViewModel.uploadImages$android_app. Its public fields keep
 * that function's collections, iterator and current element across suspensions. invokeSuspend
 * resumes the function by calling it again with this frame.
 */
package app.profile;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratingContinuation extends ContinuationImpl {
    public Object result;
    public Collection collected;
    public Iterator iterator;
    public Object current;
    public Collection source;
    public Object value;
    public int labelBits;
    public final ComplaintImageViewModel owner;

    public IteratingContinuation(ComplaintImageViewModel complaintImageViewModel, Continuation continuation) {
        super(continuation);
        this.owner = complaintImageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The top bit of labelBits is set before each re-entry; the call passes null as the first
        // argument and this frame as the continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.uploadImages$android_app(null, this);
    }
}
