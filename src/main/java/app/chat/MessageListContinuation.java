/*
 * Resume state for ConversationRepository.uploadMedia, with fields for payload, conversationId,
 * content, files, an index, localId, text, a private flag, mediaType, timestamp, extra and type.
 */
package app.chat;

public final class MessageListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public Object payload;
    public String conversationId;
    public Object content;
    public Object files;
    public int index;
    public long localId;
    public String text;
    public boolean isPrivate;
    public int mediaType;
    public long timestamp;
    public Object extra;
    public String type;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public MessageListContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Calls uploadMedia(null, null, null, 0, false, null, this) after storing the result and
        // setting the sign bit of labelBits.
        return owner.uploadMedia(null, null, null, 0, false, null, this);
    }
}
