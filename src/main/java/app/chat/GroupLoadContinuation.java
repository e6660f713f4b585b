/*
 * Continuation object for ChatSyncRepository.isSyncExpected with a single userId field.
 */
package app.chat;

public final class GroupLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long userId;
    public Object result;
    public int labelBits;
    public final ChatSyncRepository owner;

    public GroupLoadContinuation(
            ChatSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Stores the result, sets the sign bit of labelBits and calls isSyncExpected(0L, this)
        // again.
        return owner.isSyncExpected(0L, this);
    }
}
