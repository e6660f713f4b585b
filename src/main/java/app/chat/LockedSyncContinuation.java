/*
 * Resume frame for ChatSyncRepository.enqueue: the Mutex in semaphore and the Frame in lock stay
 * reachable while the method is suspended, so it can carry on with them when invokeSuspend calls
 * back.
 */
package app.chat;

import app.websocket.Frame;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockedSyncContinuation extends ContinuationImpl {
    public ChatSyncRepository self;
    public Object result;
    public int index;
    /**
     * Kept in the frame so the method can still reach the same Mutex instance after it resumes.
     */
    public kotlinx.coroutines.sync.Mutex semaphore;
    public final ChatSyncRepository manager;
    public Frame lock;

    public LockedSyncContinuation(ChatSyncRepository manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        index |= 0x80000000;
        // With the sign bit set, enqueue resumes from this frame instead of treating the null as a
        // new frame.
        return manager.enqueue(null, this);
    }
}
