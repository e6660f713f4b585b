/*
 * Continuation object for ConversationRepository.sendBundledEmojiSticker, holding a
 * conversationId.
 */
package app.chat;

public final class MessageDeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public MessageDeleteContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Stores the result, sets the sign bit and returns the value of
        // sendBundledEmojiSticker(null, null, null, false, this).
        return owner.sendBundledEmojiSticker(null, null, null, false, this);
    }
}
