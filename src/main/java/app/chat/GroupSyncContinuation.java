/*
 * Continuation object for ConversationRepository.loadOlderPage, with repository and groupId
 * fields; on resume it stores the result and calls loadOlderPage(null, 0L, 0L, 0, this).
 */
package app.chat;

public final class GroupSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRepository repository;
    public String groupId;
    public Object result;
    public int labelBits;
    public final ConversationRepository owner;

    public GroupSyncContinuation(
            ConversationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31.
        this.labelBits |= -2147483648;
        return owner.loadOlderPage(null, 0L, 0L, 0, this);
    }
}
