package app.chat;

/**
 * Resume state for ConversationRepository.removeTopMessage; each invokeSuspend call records the
 * result before re-entering that method.
 */
public final class ConversationSyncContinuation extends a4.c_2 {
    public long messageId;
    public ConversationRepository repository;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ConversationSyncContinuation(
            ConversationRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.removeTopMessage(0L, this);
    }
}
