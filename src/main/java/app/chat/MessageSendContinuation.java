/*
 * Continuation object for ConversationRepository.revokeConversationMessage, with fields for
 * content, a nullable targetId, messageId and timestamp.
 */
package app.chat;

public final class MessageSendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String content;
    public Long targetId;
    public long messageId;
    public long timestamp;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public MessageSendContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Stores the result, sets bit 31 of labelBits and calls revokeConversationMessage(0L,
        // null, this).
        return owner.revokeConversationMessage(0L, null, this);
    }
}
