/*
 * Continuation object for ContactSyncRepository.refreshGroupMembers, with repository and groupId
 * fields; on resume it saves the result and calls refreshGroupMembers(0L, this).
 */
package app.chat;

public final class RefreshGroupMembersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContactSyncRepository repository;
    public long groupId;
    public Object result;
    public int labelBits;
    public final ContactSyncRepository owner;

    public RefreshGroupMembersContinuation(
            ContactSyncRepository owner,
            kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets just the sign bit.
        this.labelBits |= -2147483648;
        return owner.refreshGroupMembers(0L, this);
    }
}
