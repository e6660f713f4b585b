package app.chat;

import java.util.List;

/**
 * No owner field; resuming calls repository.pullPrivate (the private offline pull) with this object
 * as the fourth argument.
 */
public final class ConversationRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatSyncRepository repository;
    public List messages;
    public Object cursor;
    public long lastId;
    public long userId;
    public Object result;
    public int labelBits;

    public ConversationRefreshContinuation(
            kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return repository.pullPrivate$android_app(0L, 0L, null, this);
    }
}
