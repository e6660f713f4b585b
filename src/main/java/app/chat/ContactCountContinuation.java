/*
 * Continuation object for ConversationRepository.hideTopMessage, with messageId and repository
 * fields; invokeSuspend stores the resumed result and calls hideTopMessage(0L, this), returning
 * whatever that call returns.
 */
package app.chat;

public final class ContactCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long messageId;
    public ConversationRepository repository;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ContactCountContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // -2147483648 is Integer.MIN_VALUE, so only the sign bit of labelBits is set.
        this.labelBits |= -2147483648;
        return owner.hideTopMessage(0L, this);
    }
}
