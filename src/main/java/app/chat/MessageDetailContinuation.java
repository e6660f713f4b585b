package app.chat;

/**
 * Resume state for ConversationRepository.updateMessageFile; fileUrl and repository are kept
 * across suspension.
 */
public final class MessageDetailContinuation extends a4.c_2 {
    public ConversationRepository repository;
    public String fileUrl;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public MessageDetailContinuation(
            ConversationRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.updateMessageFile(0L, null, this);
    }
}
