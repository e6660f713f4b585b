/*
 * Resume frame for ChatSyncRepository.incrementNoticeUnread: invokeSuspend keeps the awaited value
 * in result and re-enters that method with this frame.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheWarmupContinuation extends ContinuationImpl {
    public Object result;
    public int index;
    public final ChatSyncRepository manager;

    public CacheWarmupContinuation(ChatSyncRepository manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so incrementNoticeUnread reads its state from this frame
        // rather than from the null argument.
        index |= 0x80000000;
        return manager.incrementNoticeUnread(null, this);
    }
}
