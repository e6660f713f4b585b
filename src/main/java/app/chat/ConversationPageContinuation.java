package app.chat;

import java.util.List;

/**
 * Has no owner field: it re-enters repository.syncGroupMessages (the field it holds), passing
 * itself as the fourth argument.
 */
public final class ConversationPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatSyncRepository repository;
    public List messages;
    public Object cursor;
    public long lastId;
    public long groupId;
    public Object result;
    public int labelBits;

    public ConversationPageContinuation(
            kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return repository.syncGroupMessages(0L, 0L, null, this);
    }
}
