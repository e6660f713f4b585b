package app.chat;

/**
 * Resume state for ConversationRepository.loadMessageItems; groupId is a nullable Long, while
 * isRead and isPrivate default to false.
 */
public final class ConversationStateContinuation extends a4.c_2 {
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
            Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.loadMessageItems(null, null, this);
    }
}
