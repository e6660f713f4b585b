/*
 * Resume state for ConversationRepository.loadMessageItems, with fields for a timestamp, payload,
 * read and private flags, a conversation, messages, a nullable boxed groupId and an extra.
 */
package app.chat;

public final class ConversationStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public long timestamp;
    public Object payload;
    public boolean isRead;
    public Object extra;
    public Object conversation;
    public boolean isPrivate;
    public Object messages;
    public Long groupId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ConversationStateContinuation(
            ConversationRepository owner,
            kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // After storing the result and setting the sign bit of labelBits, it returns
        // loadMessageItems(null, null, this) directly.
        return owner.loadMessageItems(null, null, this);
    }
}
