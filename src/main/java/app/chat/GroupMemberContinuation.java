/*
 * Resume state for ConversationRepository.sendCustomMessage, with fields for a cursor, groupId,
 * members, key, title, pageIndex, startId and endId.
 */
package app.chat;

public final class GroupMemberContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public Object cursor;
    public String groupId;
    public Object members;
    public String key;
    public String title;
    public int pageIndex;
    public long startId;
    public long endId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public GroupMemberContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // A resume saves the result, sets the sign bit and calls sendCustomMessage(null, null, 0,
        // null, this).
        return owner.sendCustomMessage(null, null, 0, null, this);
    }
}
