package app.chat;

/**
 * Resume state for ConversationRepository.clearLocalUnread; only conversationId survives between
 * suspensions.
 */
public final class ContactDetailContinuation extends a4.c_2 {
    public String conversationId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ContactDetailContinuation(
            ConversationRepository owner, Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.clearLocalUnread(null, this);
    }
}
