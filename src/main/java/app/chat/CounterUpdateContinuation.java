/*
 * Resume frame for ConversationRepository.loadGroupMembers: elapsed, count and value hold state
 * across a suspension, and invokeSuspend re-enters that method with this frame.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterUpdateContinuation extends ContinuationImpl {
    public long elapsed;
    public Long count;
    public Object value;
    public Object result;
    public int index;
    public final ConversationRepository service;

    public CounterUpdateContinuation(ConversationRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set here is what tells loadGroupMembers to continue from this frame's saved
        // fields instead of the null argument.
        index |= 0x80000000;
        return service.loadGroupMembers(null, this);
    }
}
