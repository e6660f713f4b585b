/*
 * Suspension frame for UnreadCountCollector.updateUnreadCount. self and other keep the collector
 * and an RtcCallViewModel across suspensions. invokeSuspend stores the result, sets the top bit of
 * labelBits and re-enters that function with 0L and this frame.
 */
package app.profile;

import continuation.Continuation;
import coroutine.ContinuationImpl;

public final class UnreadCountCollectorContinuation extends ContinuationImpl {
    public UnreadCountCollector self;
    public RtcCallViewModel other;
    public Object result;
    public int labelBits;
    public final UnreadCountCollector owner;

    public UnreadCountCollectorContinuation(UnreadCountCollector unreadCountCollector, Continuation continuation) {
        super(continuation);
        this.owner = unreadCountCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.updateUnreadCount(0L, this);
    }
}
