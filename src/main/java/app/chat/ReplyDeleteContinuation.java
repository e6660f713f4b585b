/*
 * Resume frame for ContactSyncRepository.syncMailboxBasics: id and repo are kept across a
 * suspension, and invokeSuspend re-enters the method with this frame and the awaited result.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplyDeleteContinuation extends ContinuationImpl {
    public Long id;
    public final ContactSyncRepository owner;
    public ContactSyncRepository repo;
    public Object result;
    public int index;

    public ReplyDeleteContinuation(ContactSyncRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so the saved id, not the null argument, is what the method
        // works with.
        index |= 0x80000000;
        return owner.syncMailboxBasics(null, this);
    }
}
