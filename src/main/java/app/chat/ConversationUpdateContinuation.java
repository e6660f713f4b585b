/*
 * Continuation object for ChatSyncRepository.syncOfflineMessages, with untyped fields for
 * messages, watermarks, ids and payload plus a boolean flag.
 */
package app.chat;

public final class ConversationUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object messages;
    public Object watermarks;
    public Object ids;
    public Object payload;
    public boolean flag;
    public Object result;
    public int labelBits;
    public final ChatSyncRepository owner;

    public ConversationUpdateContinuation(
            ChatSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        // Calls syncOfflineMessages with false and this object after saving the result and setting
        // the sign bit of labelBits.
        return owner.syncOfflineMessages(false, this);
    }
}
