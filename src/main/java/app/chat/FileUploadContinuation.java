/*
 * Continuation object for ConversationRepository.upsertConversation, with fields for
 * conversationId, updatedAt, avatar, title, type and the boxed, nullable groupId and ownerId.
 */
package app.chat;

public final class FileUploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String conversationId;
    public long updatedAt;
    public String avatar;
    public Long groupId;
    public String title;
    public int type;
    public Long ownerId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public FileUploadContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Calls upsertConversation with five nulls, 0 and 0L before this object, after storing the
        // result and setting the sign bit of labelBits.
        return owner.upsertConversation(null, null, null, null, null, 0, 0L, this);
    }
}
