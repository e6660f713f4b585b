/*
 * Continuation object for ConversationRepository.uploadMediaContent, holding a cursor and an
 * UploadPart; on resume it saves the result and calls uploadMediaContent(0, null, this).
 */
package app.chat;

public final class ContactListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object cursor;
    public Object result;
    public int labelBits;
    public UploadPart part;
    public final ConversationRepository owner;

    public ContactListContinuation(
            ConversationRepository owner,
            kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelBits without touching the others.
        this.labelBits |= -2147483648;
        return owner.uploadMediaContent(0, null, this);
    }
}
