/*
 * Continuation object for ConversationRepository.clearLocalUnread, carrying a conversationId; on
 * resume it saves the result and calls clearLocalUnread(null, this).
 */
package app.chat;

public final class ContactDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ContactDetailContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and leaves the other bits intact.
        this.labelBits |= -2147483648;
        return owner.clearLocalUnread(null, this);
    }
}
