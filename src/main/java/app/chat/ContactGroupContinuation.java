/*
 * Resume state for ContactSyncRepository.syncAll, with fields for a repository, a groups list and
 * userId; each resume saves the result and calls syncAll(this), returning its value.
 */
package app.chat;

import java.util.List;

public final class ContactGroupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContactSyncRepository repository;
    public List groups;
    public long userId;
    public Object result;
    public int labelBits;
    public final ContactSyncRepository owner;

    public ContactGroupContinuation(
            ContactSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only bit 31 of labelBits; the lower bits are kept.
        this.labelBits |= -2147483648;
        return owner.syncAll(this);
    }
}
