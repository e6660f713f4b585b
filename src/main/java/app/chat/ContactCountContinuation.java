package app.chat;

/**
 * Resume state for ConversationRepository.hideTopMessage; messageId is a primitive long that reads
 * 0 until set.
 */
public final class ContactCountContinuation extends a4.c_2 {
    public long messageId;
    public ConversationRepository repository;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ContactCountContinuation(
            ConversationRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.hideTopMessage(0L, this);
    }
}
