package app.chat;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedRefreshContinuation extends ContinuationImpl {
    public final ContactSyncRepository repo;
    public Object result;
    public int index;
    public long cursor;
    public List pending;
    public Object user;
    public List messages;
    public Object target;

    public FeedRefreshContinuation(ContactSyncRepository repo, Continuation continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; syncMailboxBasicsCore reuses this frame, taking cursor,
        // pending and messages from here rather than the placeholder arguments.
        index |= 0x80000000;
        return repo.syncMailboxBasicsCore$android_app(0L, null, this);
    }
}
