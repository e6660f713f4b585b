/*
 * Continuation object for ContactSyncRepository.syncGroupMembers$android_app, with fields for an
 * Iterator, offset, userId, groupId and two repository references; on resume it saves the result
 * and calls that method with null, 0L and this.
 */
package app.chat;

import java.util.Iterator;

public final class ContactIterateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator iterator;
    public long offset;
    public long userId;
    public ContactSyncRepository current;
    public long groupId;
    public Object result;
    public int labelBits;
    public ContactSyncRepository repository;
    public final ContactSyncRepository owner;

    public ContactIterateContinuation(
            ContactSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE has only the sign bit set, so the OR changes just that bit.
        this.labelBits |= -2147483648;
        return owner.syncGroupMembers$android_app(null, 0L, this);
    }
}
