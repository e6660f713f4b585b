/*
 * Suspension frame for ProfileHomeViewModel.refreshUnreadSquareNotice; on resume it saves the
 * result, sets the sign bit of stateBits and calls refreshUnreadSquareNotice again with this
 * frame.
 */
package app.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapperContinuation extends ContinuationImpl {
    /**
     * first is left as it is on resume; invokeSuspend writes only result and stateBits.
     */
    public Object first;
    public Object result;
    public int stateBits;
    public final ProfileHomeViewModel owner;

    public WrapperContinuation(ProfileHomeViewModel profileHomeViewModel, Continuation continuation) {
        super(continuation);
        this.owner = profileHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.refreshUnreadSquareNotice(this);
    }
}
