/*
 * Continuation object for ConversationRepository.sendTextMessage, with fields for conversationId,
 * text, files, timestamp, localId, mimeType, a nullable replyId, quote text, sender name, a
 * private flag, extra and mentions.
 */
package app.chat;

public final class ImageMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String conversationId;
    public String text;
    public Object files;
    public long timestamp;
    public long localId;
    public String mimeType;
    public Long replyId;
    public String quoteText;
    public String senderName;
    public boolean isPrivate;
    public Object extra;
    public Object mentions;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public ImageMessageContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Calls sendTextMessage with seven nulls and false ahead of this object, after saving the
        // result and setting the sign bit of labelBits.
        return owner.sendTextMessage(null, null, null, null, null, null, null, false, this);
    }
}
