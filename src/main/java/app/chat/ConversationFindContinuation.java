/*
 * Continuation object for ChatSyncRepository.ackOfflineMessages, with repository, fromId and
 * groupId fields; on resume it saves the result and calls ackOfflineMessages(null, null, this).
 */
package app.chat;

public final class ConversationFindContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatSyncRepository repository;
    public long fromId;
    public long groupId;
    public Object result;
    public int labelBits;
    public final ChatSyncRepository owner;

    public ConversationFindContinuation(
            ChatSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 is turned on; the lower bits keep their value.
        this.labelBits |= -2147483648;
        return owner.ackOfflineMessages(null, null, this);
    }
}
