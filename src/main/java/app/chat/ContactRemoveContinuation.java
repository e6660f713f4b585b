/*
 * Resume state for ContactSyncRepository.syncGroupMembersAll, with repository and userIds fields;
 * invokeSuspend stores the result and calls syncGroupMembersAll(null, this), returning its value
 * unchanged.
 */
package app.chat;

import java.util.List;

public final class ContactRemoveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContactSyncRepository repository;
    public List userIds;
    public Object result;
    public int labelBits;
    public final ContactSyncRepository owner;

    public ContactRemoveContinuation(
            ContactSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE turns on only the highest bit.
        this.labelBits |= -2147483648;
        return owner.syncGroupMembersAll(null, this);
    }
}
