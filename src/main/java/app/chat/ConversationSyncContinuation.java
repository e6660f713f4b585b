/*
 * Continuation object for ConversationRepository.removeTopMessage, with messageId and repository
 * fields; on resume it records the result and calls removeTopMessage(0L, this).
 */
package app.chat;

public final class ConversationSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long messageId;
    public ConversationRepository repository;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ConversationSyncContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is 0x80000000, so only the sign bit is set.
        this.labelBits |= -2147483648;
        return owner.removeTopMessage(0L, this);
    }
}
