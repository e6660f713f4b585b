package app.chat;

import java.util.List;

/**
 * No owner field; resuming calls repository.pullSystem (the system offline pull), passing this
 * object as the last argument.
 */
public final class GroupPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatSyncRepository repository;
    public List messages;
    public Object cursor;
    public long lastId;
    public long fromId;
    public Object result;
    public int labelBits;

    public GroupPageContinuation(
            kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= -2147483648;
        return repository.pullSystem$android_app(0L, 0L, null, this);
    }
}
