/*
 * Resume frame for ContactSyncRepository.syncGroups$android_app: offset, limit, items and
 * pendingValue keep paging state across suspensions, and invokeSuspend calls back into that method
 * with this frame.
 */
package app.chat;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedFetchContinuation extends ContinuationImpl {
    public Object pendingValue;
    public List items;
    public final ContactSyncRepository repo;
    public long offset;
    public long limit;
    public Object result;
    public int index;

    public PagedFetchContinuation(ContactSyncRepository repo, Continuation continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so the 0L passed next does not restart paging; the saved
        // offset does.
        index |= 0x80000000;
        return repo.syncGroups$android_app(0L, this);
    }
}
