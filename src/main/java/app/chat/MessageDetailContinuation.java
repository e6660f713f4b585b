/*
 * On resume the result is saved and deleteLocalMessage(0L, null, this) is called, and its value is
 * returned unchanged.
 */
package app.chat;

/**
 * Resume state for ConversationRepository.deleteLocalMessage; fileUrl and repository are kept
 * across suspension.
 */
public final class MessageDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String fileUrl;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public MessageDetailContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        // completion is the caller's continuation, handed to ContinuationImpl.
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // -2147483648 is Integer.MIN_VALUE, so the OR sets only the sign bit.
        this.labelBits |= -2147483648;
        return owner.deleteLocalMessage(0L, null, this);
    }
}
