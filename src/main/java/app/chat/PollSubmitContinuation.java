/*
 * Resume frame for ChatSyncRepository.handleFrame: the many Object, boxed and primitive fields
 * hold that method's locals across suspensions, and invokeSuspend stores the awaited value before
 * re-entering it.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollSubmitContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public String label;
    /**
     * The boxed fields can be null, unlike the primitive flag, timeout and counters below them.
     */
    public Boolean enabled;
    public final ChatSyncRepository manager;
    public Object result;
    public int index;
    public Boolean visible;
    public Integer count;
    public boolean flag;
    public long timeout;
    public int el;
    public int total;
    public int retries;

    public PollSubmitContinuation(ChatSyncRepository manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the null, null and false arguments are ignored in favour
        // of this frame's fields.
        index |= 0x80000000;
        return manager.handleFrame(null, null, false, this);
    }
}
