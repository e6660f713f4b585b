/*
 * Continuation object for ContactSyncRepository.syncFriends$android_app, with fields for a cursor,
 * a members list, groupId and offset.
 */
package app.chat;

import java.util.List;

public final class MemberListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object cursor;
    public List members;
    public long groupId;
    public long offset;
    public Object result;
    public int labelBits;
    public final ContactSyncRepository owner;

    public MemberListContinuation(
            ContactSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Each resume stores the result, sets the sign bit of labelBits and returns
        // syncFriends$android_app(0L, this).
        return owner.syncFriends$android_app(0L, this);
    }
}
