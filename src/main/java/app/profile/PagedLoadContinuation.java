/*
 * Suspension frame for GroupViewModel3.areAllActiveMembers. items holds that function's list
 * across suspensions. invokeSuspend stores the result, sets the top bit of labelBits and calls the
 * function again with this frame.
 */
package app.profile;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedLoadContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public int labelBits;
    public final GroupViewModel3 owner;

    public PagedLoadContinuation(GroupViewModel3 groupViewModel3, Continuation continuation) {
        super(continuation);
        this.owner = groupViewModel3;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.areAllActiveMembers(0L, null, this);
    }
}
