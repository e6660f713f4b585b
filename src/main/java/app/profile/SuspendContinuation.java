/*
 * Continuation frame for GroupSearchViewModel.search$android_app. It keeps label, result and slots
 * for a token and a view model across suspension. On resume it calls search again with itself, so
 * the method reloads its state from these fields.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GroupSearchViewModel owner;
    public String token;
    public GroupSearchViewModel cache;

    public SuspendContinuation(GroupSearchViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the state machine
        this.label |= 0x80000000;
        // The null first argument is passed on resume. The inputs are then read back from this
        // frame, identified by the marked label.
        return this.owner.search$android_app(null, this);
    }
}
