package app.chat;

/**
 * Resume state for ConversationRepository.uploadMediaContent; part holds an UploadPart between
 * suspensions.
 */
public final class ContactListContinuation extends a4.c_2 {
    public Object cursor;
    public Object result;
    public int labelBits;
    public UploadPart part;
    public final ConversationRepository owner;

    public ContactListContinuation(
            ConversationRepository owner,
            Y3.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return owner.uploadMediaContent(0, null, this);
    }
}
