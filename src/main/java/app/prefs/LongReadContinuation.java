/*
 * Resume state for a suspended DevIdStore.getOrCreateDevId call; resuming records the result, sets
 * the top bit of label and calls getOrCreateDevId again with this continuation.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LongReadContinuation extends ContinuationImpl {

    public final DevIdStore owner;

    public int label;

    public DevIdStore store;

    public long elapsed;

    public Object result;

    public LongReadContinuation(DevIdStore devIdStore, Continuation continuation) {
        super(continuation);
        owner = devIdStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.getOrCreateDevId(this);
    }
}
