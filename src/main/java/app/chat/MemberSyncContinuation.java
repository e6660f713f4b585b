/*
 * Resume frame for ConversationRepository.loadGroupReadUsers$android_app: members, state, version,
 * lastSeen, start, deadline and key carry that method's values across suspensions, and
 * invokeSuspend re-enters it with this frame.
 */
package app.chat;

import java.io.Serializable;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MemberSyncContinuation extends ContinuationImpl {
    public Set members;
    public Object state;
    public Long version;
    public Long lastSeen;
    public long start;
    public final ConversationRepository service;
    public long deadline;
    public Object result;
    public int index;
    /**
     * Typed only as Serializable, so it can hold whatever key value the method saved.
     */
    public Serializable key;

    public MemberSyncContinuation(ConversationRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so the null, 0L and null arguments are replaced by
        // this frame's state.
        index |= 0x80000000;
        return service.loadGroupReadUsers$android_app(null, 0L, null, this);
    }
}
