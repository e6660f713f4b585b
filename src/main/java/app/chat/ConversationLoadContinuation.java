/*
 * Continuation object for ChatSyncRepository.resolveGroupMemberName with no extra fields; a resume
 * stores the result and calls that method with two nulls and itself.
 */
package app.chat;

public final class ConversationLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ChatSyncRepository owner;

    public ConversationLoadContinuation(
            ChatSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelBits.
        this.labelBits |= -2147483648;
        return owner.resolveGroupMemberName(null, null, this);
    }
}
